/*
 * Walks this app's tasks and returns true when any task's top activity has the given activity's
 * class name.
 */
package app.res.ids.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Activity 工具类
 */
public final class ActivityUtil {

    /**
     * 该 Activity 是否位于本应用任务栈顶
     */
    public static boolean isTopActivity(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            // Matches by class, not by instance, so another instance of the same class on top also
            // counts.
            if (top != null && top.getClassName().equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
