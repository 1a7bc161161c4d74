/*
 * AlertDialog asking the user to log in. The positive button notifies the optional callback and
 * then routes through ARouter to "/login/login/one/key", while the negative button only notifies
 * the callback.
 */
package app.res.user.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import app.res.ids.callback.DialogCallback;

/**
 * 提示登录：去登录 → 登录页
 */
public class LoginDialog extends AlertDialog {

    /** 按钮回调，可为空 */
    DialogCallback callback;

    /**
     * The callback field is package-private so LoginDialog2 can assign it after construction; it
     * is read at click time.
     */
    public LoginDialog(Activity activity) {
        super(activity);
        setTitle("登录");
        setMessage("登录后才能使用该功能");
        setButton(BUTTON_POSITIVE, "去登录", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    // The callback runs before navigation and can't stop the login page from
                    // opening.
                    callback.onConfirm();
                }
                // Navigation happens whether or not a callback is set.
                ARouter.getInstance().build("/login/login/one/key").navigation();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
