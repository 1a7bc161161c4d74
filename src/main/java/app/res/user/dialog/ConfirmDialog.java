/*
 * Two-button AlertDialog whose positive and negative buttons forward to one OnConfirmListener. The
 * public constructor presets account-deletion wording, while the protected one lets subclasses and
 * askLocation supply their own title and message. askLocation uses it to answer a WebView
 * geolocation prompt through the GeolocationPermissions callback, passing retain false.
 */
package app.res.user.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认对话框（默认用于注销账号）：确定 → onConfirm，取消 → cancel
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * cancel is called only from the negative button, not when the dialog closes some other way,
     * such as with the back key.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }

    /**
     * Read when a button is clicked, so it can be set after construction; while null, both buttons
     * just close the dialog.
     */
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        this(context, "注销账号", "注销后账号信息将无法恢复，确定要注销吗？");
    }

    protected ConfirmDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 网页请求定位时先问用户：确定才允许 origin 取得位置，取消则拒绝；都不让内核记住
     */
    public static void askLocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        // The origin is inserted into the message verbatim.
        ConfirmDialog dialog = new ConfirmDialog(context, "获取位置", origin + " 想要获取您的位置，是否允许？");
        dialog.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The arguments are origin, allow and retain; retain false keeps the answer from
                // being remembered, so the page will ask again.
                callback.invoke(origin, true, false);
            }

            @Override
            public void cancel() {
                callback.invoke(origin, false, false);
            }
        });
        // Back and outside taps can't close it, so the user must pick a button and the callback
        // always gets an answer.
        dialog.setCancelable(false);
        dialog.show();
    }
}
