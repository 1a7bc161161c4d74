// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi, not served here): keeps the map status,
// type and location layer, and calls the app's listeners back when the status changes or the map is
// tapped (MapView passes the touches on). It renders nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图控制器
 */
public class BaiduMap {

    /** 卫星图 */
    public static final int MAP_TYPE_SATELLITE = 2;

    /** 状态变化原因: 手势 */
    static final int REASON_GESTURE = 1;
    /** 状态变化原因: 开发者调用 */
    static final int REASON_DEVELOPER = 3;

    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private int mapType = 1;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final UiSettings uiSettings = new UiSettings();

    private OnMapRenderCallback renderCallback;
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    /** 地图渲染完成回调 */
    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    /** 地图单击回调 */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    /** 地图状态变化回调 */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** 更新地图状态, 更新中未设置的项保持不变 */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        changeStatus(new MapStatus(next.target != null ? next.target : status.target,
                Float.isNaN(next.zoom) ? status.zoom : next.zoom), REASON_DEVELOPER);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** 开关定位图层 */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** 定位图层的位置; 跟随模式下地图中心移到该位置 */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            changeStatus(new MapStatus(new LatLng(data.latitude, data.longitude), status.zoom),
                    REASON_DEVELOPER);
        }
    }

    /** SDK 的拼写 */
    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** 视图布局完成 */
    void renderFinished() {
        if (renderCallback != null) {
            renderCallback.onMapRenderFinished();
        }
    }

    /** 单击视图上距中心 (dx, dy) 像素处 */
    void click(float dx, float dy) {
        // Always calls onMapClick: this stub never calls onMapPoiClick, whereas Baidu's map calls
        // it when a tap lands on a labelled point of interest.
        if (clickListener != null) {
            clickListener.onMapClick(pointAt(dx, dy));
        }
    }

    /** 拖动: 中心移到原中心反方向 (dx, dy) 像素处 */
    void drag(MapStatus start, float dx, float dy, boolean finished) {
        LatLng target = pointAt(start, -dx, -dy);
        status = new MapStatus(target, start.zoom);
        if (statusListener != null) {
            if (finished) {
                statusListener.onMapStatusChangeFinish(status);
            } else {
                statusListener.onMapStatusChange(status);
            }
        }
    }

    /** 拖动开始 */
    MapStatus dragStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
        return status;
    }

    /** 无动画地换到新状态并通知监听 */
    private void changeStatus(MapStatus next, int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    private LatLng pointAt(float dx, float dy) {
        return pointAt(status, dx, dy);
    }

    /**
     * 距中心 (dx, dy) 像素处的坐标: 每像素 360 / (256 * 2^zoom) 度 (瓦片投影, 不计纬度变形)
     */
    private static LatLng pointAt(MapStatus from, float dx, float dy) {
        double degreesPerPixel = 360d / (256d * Math.pow(2, from.zoom));
        double latitude = Math.max(-85d, Math.min(85d, from.target.latitude - dy * degreesPerPixel));
        double longitude = from.target.longitude + dx * degreesPerPixel;
        longitude = ((longitude + 180d) % 360d + 360d) % 360d - 180d;
        return new LatLng(latitude, longitude);
    }
}
