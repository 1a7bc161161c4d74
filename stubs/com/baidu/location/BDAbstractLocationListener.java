// Stand-in for the Baidu location SDK's listener (com.baidu.location, not served here).
package com.baidu.location;

/**
 * 定位结果监听
 */
public abstract class BDAbstractLocationListener {

    /** 收到一次定位结果 */
    public abstract void onReceiveLocation(BDLocation location);
}
