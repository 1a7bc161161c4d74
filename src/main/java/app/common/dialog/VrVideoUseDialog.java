/*
 * A centered dialog that shows a remaining-uses count and offers confirm and cancel, both
 * forwarded to a DialogCallback. The count is computed once in initViews during onCreate from two
 * integers stored through PrefUtil. The shown number therefore reflects the stored values when the
 * dialog is created and does not follow later changes while it is open.
 */
package app.common.dialog;

import android.annotation.SuppressLint;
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

import app.scenic.data.Strings;
import app.res.ids.AppContext;
import app.res.ids.callback.DialogCallback;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.ScreenUtils;

public class VrVideoUseDialog extends Dialog {

    /**
     * Holds the remaining-count text. It is set once in initViews and not refreshed afterward.
     */
    public TextView useCountView;
    public DialogCallback listener;
    public Context context;

    public VrVideoUseDialog(Context context) {
        super(context, R.style.defaultDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du_dialog_vr_video_use);
        initWindow();
        initViews();
    }

    @SuppressLint("")
    public final void initViews() {
        useCountView = findViewById(R.id.tv_currency_vr_use);
        // With defaults of 1 for the total and 0 for the used count, a device with neither value
        // stored shows 1.
        int total = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 1);
        int used = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 0);
        // The shown value is total minus used, turned into text by concatenation. For example, 5
        // and 2 give "3". Nothing clamps the result, so a used count above the total shows a
        // negative number.
        useCountView.setText("" + (total - used));
        findViewById(R.id.rtv_currency_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismiss comes before the callback, so onConfirm and onCancel both run with the
                // dialog closed.
                listener.onConfirm();
            }
        });
        findViewById(R.id.rtv_currency_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The width is 80% of the screen width, truncated to an int. A width of 1080 gives 864.
        wl.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        setCancelable(false);
    }
}
