/*
 * Reuses ConfirmDialog with logout wording; OnLogoutListener adds nothing, so either listener type
 * can be passed to setListener.
 */
package app.res.user.dialog;

import android.app.Activity;

/**
 * 退出登录确认框
 */
public class LogoutDialog extends ConfirmDialog {

    public interface OnLogoutListener extends OnConfirmListener {
    }

    public LogoutDialog(Activity activity) {
        super(activity, "退出登录", "确定要退出登录吗？");
    }
}
