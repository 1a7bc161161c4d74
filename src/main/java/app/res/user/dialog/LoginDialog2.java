/*
 * Hosts a LoginDialog inside a DialogFragment. onCreateDialog builds the dialog and passes it the
 * listener, and onDismiss adds a dismiss notification the plain dialog lacks.
 */
package app.res.user.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.res.ids.callback.DialogCallback;

/**
 * 提示登录（DialogFragment 形式），内容同 {@link LoginDialog}
 */
public class LoginDialog2 extends DialogFragment {

    private DialogCallback listener;

    /**
     * Must be called before the dialog is created, since onCreateDialog copies the listener into
     * the dialog only once.
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag, so the shown fragment can be found again by the tag "LoginDialog2".
        show(manager, "LoginDialog2");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LoginDialog dialog = new LoginDialog(requireActivity());
        dialog.callback = listener;
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A button click also dismisses the dialog, so a listener sees onConfirm or onCancel
        // followed by onDismiss.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
