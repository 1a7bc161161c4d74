// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi, not served here): only the
// mode matters to the stand-in renderer, which draws no marker or accuracy circle.
package com.baidu.mapapi.map;

/**
 * 定位图层配置
 */
public class MyLocationConfiguration {

    /** 定位图层模式 */
    public enum LocationMode {
        /** 跟随: 地图中心随位置移动 */
        FOLLOWING
    }

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        // Only the mode is kept, and the direction flag, custom marker and accuracy-circle colours
        // are dropped, whereas the SDK uses them to draw the location layer.
        this.locationMode = mode;
    }
}
