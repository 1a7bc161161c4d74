/*
 * Full-screen overlay fragment that covers the host page while the user is not a member. It shows
 * a tip, a button that routes to the membership page and a close button that reports to the
 * Callback. Every onResume rechecks UserSession.isVip() to show or hide the layer. The blocking
 * flag makes onRefresh fire only when a user who was blocked comes back as a member.
 */
package app.common.widget.popup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import app.res.user.api.UserSession;

/**
 * 会员浮层：不是会员时盖住页面，可去开通会员或关闭页面；成为会员后消失并刷新页面
 */
public class VipPopup extends Fragment {

    public interface Callback {
        void onRefresh();

        void onClose();
    }

    private static final String KEY_TIP = "into_vip_tip";
    private static final String DEFAULT_TIP = "开通会员即可查看完整内容";

    /**
     * May be null; the close button and onResume both check it before calling.
     */
    private Callback callback;
    /** 上次显示时是否挡住了页面 */
    private boolean blocking;

    public static VipPopup newInstance(String tip) {
        VipPopup popup = new VipPopup();
        Bundle args = new Bundle();
        args.putString(KEY_TIP, tip);
        popup.setArguments(args);
        return popup;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments, a missing key or a null tip from newInstance(null) all give "", which
        // then falls back to DEFAULT_TIP.
        String tip = getArguments() == null ? "" : getArguments().getString(KEY_TIP, "");
        final String shownTip = tip.isEmpty() ? DEFAULT_TIP : tip;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xCC000000);
        // Clickable so touches are consumed here and don't reach the page underneath.
        root.setClickable(true);
        TextView text = new TextView(getContext());
        text.setText(shownTip);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button open = new Button(getContext());
        open.setText("开通会员");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tip actually displayed, default included, under the same key.
                ARouter.getInstance().build("/login/zf").withString(KEY_TIP, shownTip).navigation();
            }
        });
        root.addView(open);
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        root.addView(close);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean vip = UserSession.isVip();
        requireView().setVisibility(vip ? View.GONE : View.VISIBLE);
        // Example: the first resume as a non-member shows the layer and sets blocking. Returning
        // from the membership page as a member hides it and fires onRefresh once. Later resumes as
        // a member don't refresh, because blocking is now false.
        if (vip && blocking && callback != null) {
            callback.onRefresh();
        }
        blocking = !vip;
    }
}
