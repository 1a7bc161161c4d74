// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served here): it has no
// device to ask; a fix handed to deliver() reaches the registered listeners while the client is started.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** 设置定位参数 */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** 注册定位监听 */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** 开始定位 */
    public void start() {
        // Only sets the flag, so no location result arrives until deliver() is called. Baidu's
        // client begins locating on start() and calls the listeners by itself.
        started = true;
    }

    /** 停止定位 */
    public void stop() {
        started = false;
    }

    /**
     * 设备一侧: 交来一次定位结果, 已开始定位时转给每个监听
     */
    public void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
