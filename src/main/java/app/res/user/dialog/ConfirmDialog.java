package app.res.user.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认对话框（默认用于注销账号）：确定 → onConfirm，取消 → cancel
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }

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
}
