// Stand-in for Umeng's UMConfigure (com.umeng, not served here): initialises nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * 统计 SDK 配置 (空实现)
 */
public class UMConfigure {

    /** 设备类型: 手机 */
    public static final int DEVICE_TYPE_PHONE = 1;

    /** 预初始化 */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** 初始化 */
    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }

    /** 日志开关 */
    public static void setLogEnabled(boolean enabled) {
    }
}
