/*
 * Writes debug logs under one fixed tag only after setDebug(true); until then log does nothing.
 */
package app.res.ids.util;

import android.util.Log;

/**
 * 日志工具（调试模式下输出）
 */
public class LogUtil {

    private static final String TAG = "NorthWorld";

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String msg) {
        if (debug) {
            // A null message is logged as "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
