// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not served here): one fix, as
// the device side fills it in.
package com.baidu.location;

/**
 * 一次定位结果
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String addrStr;
    private String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** 精度半径, 米 */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** 方向, 度 */
    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /** 地址 */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /** 位置描述 */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
