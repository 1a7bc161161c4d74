/*
 * Initializes the Baidu map SDK with the application context, so no Activity is handed to it.
 */
package app.common.map;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

/**
 * 地图 SDK 初始化
 */
public final class MapSdk {

    /**
     * 初始化地图 SDK, 须在显示地图前调用
     */
    public static void init(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
    }
}
