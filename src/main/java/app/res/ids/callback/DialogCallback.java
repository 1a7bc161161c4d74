/*
 * Listener for a dialog's confirm, cancel and dismiss events.
 */
package app.res.ids.callback;

/**
 * 对话框回调：确定 / 取消 / 关闭
 */
public interface DialogCallback {

    void onConfirm();

    void onCancel();

    void onDismiss();
}
