// Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi, not served here).
package com.baidu.mapapi.model;

/**
 * 地理坐标
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
