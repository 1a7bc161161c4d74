/*
 * Reports whether the running package is debuggable by testing FLAG_DEBUGGABLE in the application
 * flags.
 */
package app.common.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用工具类
 */
public final class AppUtil {

    /**
     * 是否为可调试 (debug) 包
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
