/*
 * Update prompt built on AlertDialog. The positive button opens downloadUrl in a viewing activity
 * and reports onConfirm, the negative one reports onCancel, and every dismissal reports onDismiss.
 * Setters fill in the message, the URL and force-update mode. The callback is optional and is
 * checked before each call.
 */
package app.res.ids.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.res.ids.callback.DialogCallback;

/**
 * 版本更新提示：立即更新（打开下载地址）/ 以后再说；强制更新时不能取消
 */
public class UpgradeDialog extends AlertDialog {

    private final Activity activity;
    private DialogCallback callback;
    private String downloadUrl;

    public UpgradeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("发现新版本");
        setMessage("");
        setButton(BUTTON_POSITIVE, "立即更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons close the dialog after their listener runs, so onConfirm and
                // onCancel are each followed by onDismiss.
                openDownloadUrl();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "以后再说", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // Every dismissal arrives here, whether from a button or from the back key.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setContent(String content) {
        setMessage(content);
    }

    /**
     * 强制更新：不能取消，没有"以后再说"
     */
    public void setForceUpdate(boolean force) {
        // getButton returns null until the dialog has been created; in that case only
        // cancelability changes and the negative button stays visible.
        setCancelable(!force);
        Button later = getButton(BUTTON_NEGATIVE);
        if (later != null) {
            later.setVisibility(force ? View.GONE : View.VISIBLE);
        }
    }

    private void openDownloadUrl() {
        // With a null or empty URL nothing is opened, but onConfirm still fires.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            // 没有可打开下载地址的应用
        }
    }
}
