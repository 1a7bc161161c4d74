// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location, not served here): the
// options are kept as given; the stand-in client does not scan.
package com.baidu.location;

/**
 * 定位参数
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;

    /** 是否打开 GPS */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 坐标类型, 如 bd09ll */
    public void setCoorType(String coorType) {
        // Stored only; unlike Baidu's client, nothing converts results to this type.
        this.coorType = coorType;
    }

    /** 定位间隔, 毫秒 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
