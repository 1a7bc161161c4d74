// Stand-in for Umeng analytics' MobclickAgent (com.umeng, not served here): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * 统计 (空实现)
 */
public class MobclickAgent {

    /** 页面采集模式 */
    public enum PageMode {
        AUTO
    }

    /** 自定义事件 */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    /** 设置页面采集模式 */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
