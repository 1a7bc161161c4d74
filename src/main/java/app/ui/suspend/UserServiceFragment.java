/*
 * Builds a floating customer-service button with a SuspendWidget that shows one fixed local icon
 * and applies the gravity and padding fields on the first layout pass. On an accepted click it may
 * record an analytics event through MobclickAgent, then navigates with ARouter. The route depends
 * on whether UserSession reports a login. Logged-in users get a separate route that carries
 * UserConstants.kefuUrl as a string extra.
 */
package app.ui.suspend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.jalradex.commonbase.view.SuspendWidget;
import com.jalradex.commonbase.view.roundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.res.user.api.UserConstants;
import app.res.user.api.UserSession;
import app.res.ids.AppConfig;
import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.ToastUtils;
import app.scenic.data.Strings;

/**
 * 用户客服入口按钮
 */

public class UserServiceFragment extends BaseFragment
{
    /**
     * Bundle key for the content argument stored by newInstance.
     */
    public static final String ARG_KEY = Strings.decode("");
    /**
     * The only icon this button shows; setupWidget sets it once and clicks never change it.
     */
    private int iconResId = R.mipmap.q_kefu_big;
    private LinearLayout locationBox;
    private RoundTextView tipView;
    private ImageView iconView;

    //入口按钮的位置参数
    private int gravity;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Makes the global layout listener apply gravity and padding on the first layout pass only.
     */
    private boolean layoutDone = false;

    public static UserServiceFragment newInstance(String content) {
        UserServiceFragment fragment = new UserServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        setupWidget();

        // The listener stays registered, so the flag turns every call after the first into a no-op
        // instead of resetting params on each layout.
        locationBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!layoutDone)
                {
                    layoutDone = true;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Nothing in this class assigns gravity or the padding fields, so their Java
                    // defaults of zero are used here.
                    params.gravity = gravity;
                    locationBox.setLayoutParams(params);

                    locationBox.setPadding(paddingLeft, paddingTop,paddingRight, paddingBottom);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.o_fragment_user_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData dereferences locationBox, so this lookup must have run before it.
        locationBox = getRootView().findViewById(R.id.ll_box_location);
    }

    private void setupWidget()
    {
        SuspendWidget widget = new SuspendWidget(getHostContext(), getRootView());
        widget.setMainFrame(R.id.ll_main_frame);
        widget.setWidgetFrame(R.id.ll_widget_frame);
        widget.setScrollFrame(R.id.iv_scroll_frame);

        tipView = getRootView().findViewById(R.id.tv_box_tip);
        tipView.setText(Strings.decode(""));
        // The tip is given text but hidden with GONE, so it takes no space in the layout.
        tipView.setVisibility(View.GONE);

        iconView = (ImageView) widget.findView(R.id.iv_scroll_frame);
        // Clears any earlier image and background before the fixed icon is set.
        iconView.setImageResource(0);
        iconView.setBackgroundResource(0);
        iconView.setImageResource(iconResId);

        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtil judges too fast are ignored; when offline only a toast is
                // shown.
                if (!ClickUtil.isFastClick())
                {
                    if (NetworkUtil.isConnected(getHostContext()))
                    {
                        //客服页入口统计
                        if (AppConfig.umengEnabled)
                        {
                            Map<String, String> map = new HashMap<>();
                            map.put(Strings.decode(""), Strings.decode(""));
                            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                        }

                        // Logged-out users are sent to a route with no extras, while logged-in
                        // users go to a separate route that carries kefuUrl.
                        if (! UserSession.isLogin())
                        {
                            ARouter.getInstance()
                                    .build(Strings.decode(""))
                                    .navigation();
                        }
                        else
                        {
                            ARouter.getInstance().build(Strings.decode(""))
                                    .withString(Strings.decode(""), UserConstants.kefuUrl)
                                    .navigation();
                        }
                    }
                    else
                    {
                        ToastUtils.show(Strings.decode(""));
                    }
                }
            }
        });
    }
}
