/*
 * Shows the k_dialog_exit_app layout as a centered dialog that cannot be cancelled, with confirm
 * and cancel buttons that forward the choice to a DialogCallback. onCreate sets the content first,
 * then sizes the window, then binds the buttons. bindViews depends on that order, because its
 * findViewById lookups need the inflated layout.
 */
package app.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtavio.northworld.R;

import app.res.ids.callback.DialogCallback;
import app.res.ids.util.ScreenUtils;

public class ExitAppDialog extends Dialog {

    /**
     * Set through setListener. Both click handlers call it directly, so it has to be assigned
     * before the dialog can be tapped.
     */
    public DialogCallback listener;
    public Context context;

    public ExitAppDialog(Context context) {
        super(context, R.style.defaultDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k_dialog_exit_app);
        initWindow();
        bindViews();
    }

    public final void bindViews() {
        TextView title = findViewById(R.id.tv_currency_tip_title);
        TextView detail = findViewById(R.id.tv_currency_tip_detail);

        findViewById(R.id.rtv_currency_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so onConfirm runs with the dialog already gone.
                dismiss();
                listener.onConfirm();
            }
        });

        findViewById(R.id.rtv_currency_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel path mirrors confirm: it closes, then reports onCancel.
                dismiss();
                listener.onCancel();
            }
        });
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public final void initWindow() {
        Window window = getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        // 设置宽度
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 80% of the screen width with the fraction dropped. For example, 1440 gives
        // 1152 and 1079 gives 863.
        wl.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Back presses and outside taps are ignored, so the dialog stays until a button is
        // pressed.
        setCancelable(false);
    }
}
