// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, not served here): the stand-in
// renderer has no engine or key to set up, so this does nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化 (空实现)
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
