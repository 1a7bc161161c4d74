/*
 * Throttle shared by all callers: the first call always passes, and later calls within 500 ms of
 * the last accepted one are rejected.
 */
package app.res.ids.util;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ClickUtil {

    /** 两次有效点击的最小间隔（毫秒） */
    public static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;
    private static boolean clicked = false;

    /**
     * 本次点击是否距上一次有效点击太近（true = 忽略本次点击）
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // Example: a call accepted at 1000 ms makes a call at 1300 fail without moving
        // lastClickTime; a call at 1600 passes.
        if (clicked && elapsed >= 0 && elapsed < MIN_CLICK_INTERVAL) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }
}
