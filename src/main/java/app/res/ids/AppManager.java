/*
 * Singleton that tracks open activities, finishes them all in exitApp and saves the
 * privacy-agreement flag in preferences. Withdrawing agreement also finishes every activity.
 * Activities add and remove themselves, and the list holds them until they are removed.
 */
package app.res.ids;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.util.PrefUtil;

/**
 * 应用管理：已打开的页面栈、退出应用、隐私协议同意状态
 * Activity stack (CommonActivity registers itself), app exit and the privacy-agreement flag.
 */
public class AppManager {

    /** 偏好键：隐私协议已同意 */
    public static final String PRIVACY_AGREED_KEY = "privacy_agreed";

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        // Loops over a copy, so changes to the list during the loop don't disturb it; activities
        // already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 记录隐私协议同意状态；撤回同意时退出应用
     */
    public void setPrivacyAgreed(Context context, Boolean agreed) {
        // null counts as not agreed, so it also exits the app.
        boolean value = Boolean.TRUE.equals(agreed);
        PrefUtil.putBoolean(context, PRIVACY_AGREED_KEY, value);
        if (!value) {
            exitApp();
        }
    }
}
