/*
 * Builds a floating entry button around a SuspendWidget whose scroll frame holds an icon,
 * positions it with stored gravity and padding, and on each accepted click runs an optional
 * callback and swaps the icon. bindBean must be called before initData, because setupWidget and
 * toggleIcon read the bean. setLayoutValues and setCallback are normally called first as well. The
 * icon is either a local mipmap chosen by bean type or a remote image loaded through ImageLoader.
 * The flipped flag is set in bindBean and inverted in toggleIcon, and it decides which image the
 * next click shows.
 */
package app.ui.suspend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.LifeBean;
import com.jalradex.commonbase.view.SuspendWidget;
import com.jalradex.commonbase.view.roundview.RoundTextView;

import app.image.loader.ImageLoader;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;
import app.scenic.data.Strings;

/**
 * 外卖入口按钮
 */

public class H5ChangeFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the content string.
     */
    public static final String ARG_KEY = Strings.decode("");
    /**
     * Local icon used when the bean has no one_icon; bindBean overrides it for types 3101 and
     * 3102, and any other type keeps the current value.
     */
    private int iconResId = R.mipmap.d_icon_meituan;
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
     * Set by bindBean and dereferenced by setupWidget and toggleIcon, so it has to be bound before
     * initData.
     */
    private LifeBean bean;
    /**
     * When true the next toggle shows the first image (the default mipmap or one_icon); when false
     * it shows the alternate (the other mipmap or two_icon).
     */
    private boolean flipped = false;
    /**
     * Makes the global layout listener apply gravity and padding on the first layout pass only.
     */
    private boolean layoutDone = false;
    private Callback callback;

    public static H5ChangeFragment newInstance(String content) {
        H5ChangeFragment fragment = new H5ChangeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        setupWidget();

        // The listener stays registered and fires on every layout pass; the flag makes later calls
        // do nothing, so setLayoutParams does not keep re-triggering layout.
        locationBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!layoutDone)
                {
                    layoutDone = true;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Zero if setLayoutValues was never called.
                    params.gravity = gravity;
                    locationBox.setLayoutParams(params);

                    locationBox.setPadding(paddingLeft, paddingTop,paddingRight, paddingBottom);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_fragment_h5_change;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        locationBox = getRootView().findViewById(R.id.ll_box_location);
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Only stores values; they take effect at the first global layout after initData, so values
     * set after that pass are not applied.
     */
    public void setLayoutValues(int gravity, int left, int top, int right, int bottom)
    {
        this.gravity = gravity;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
    public void bindBean(LifeBean bean)
    {
        this.bean = bean;

        // 3102 的本地图标一开始就是 v_icon_elemalogo，第一次切换要换成 d_icon_meituan
        flipped = bean.getType() == 3102 && StringUtils.isEmpty(bean.getOne_icon());
        // Type 3101 with no one_icon gives flipped false and the default mipmap, so the first
        // click switches to the alternate mipmap.
        switch (bean.getType())
        {
            case 3101:
                iconResId = R.mipmap.d_icon_meituan;
                break;
            case 3102:
                iconResId = R.mipmap.v_icon_elemalogo;
                break;
        }
    }

    private void setupWidget()
    {
        SuspendWidget widget = new SuspendWidget(getHostContext(), getRootView());
        widget.setMainFrame(R.id.ll_main_frame);
        widget.setWidgetFrame(R.id.ll_widget_frame);
        widget.setScrollFrame(R.id.iv_scroll_frame);

        tipView = getRootView().findViewById(R.id.tv_box_tip);
        tipView.setText(Strings.decode(""));

        iconView = (ImageView) widget.findView(R.id.iv_scroll_frame);
        // Clears any earlier image and background before the chosen icon is set.
        iconView.setImageResource(0);
        iconView.setBackgroundResource(0);
        // A non-empty one_icon takes precedence over the type-based mipmap.
        if (StringUtils.isEmpty(bean.getOne_icon()))
        {
            iconView.setImageResource(iconResId);
        }
        else
        {
            ImageLoader.with(this).load(bean.getOne_icon()).applyDefaults()
                    .skipCache(false).applyOption(ImageOption.DEFAULT).into(iconView);
        }

        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtil judges too fast are ignored; when offline only a toast is
                // shown and neither the callback nor the toggle runs.
                if (!ClickUtil.isFastClick())
                {
                    if (NetworkUtil.isConnected(getHostContext()))
                    {
                        if (callback != null)
                            callback.run();

                        //顺便切换图标
                        toggleIcon();
                    }
                    else
                    {
                        ToastUtils.show(Strings.decode(""));
                    }
                }
            }
        });
    }

    /**
     * With one_icon set, flipped starts false: the first click loads two_icon, the second loads
     * one_icon, and they alternate from then on. With no one_icon the same alternation runs
     * between the two mipmaps, and two_icon is never used.
     */
    private void toggleIcon()
    {
        if (StringUtils.isEmpty(bean.getOne_icon()))
        {
            if (flipped)
            {
                iconView.setImageResource(R.mipmap.d_icon_meituan);
            }
            else
            {
                iconView.setImageResource(R.mipmap.v_icon_elemalogo);
            }
        }
        else
        {
            if (flipped)
            {
                ImageLoader.with(this).load(bean.getOne_icon()).applyDefaults()
                        .skipCache(false).applyOption(ImageOption.DEFAULT).into(iconView);
            }
            else
            {
                ImageLoader.with(this).load(bean.getTwo_icon()).applyDefaults()
                        .skipCache(false).applyOption(ImageOption.DEFAULT).into(iconView);
            }
        }

        flipped = !flipped;
    }

    /**
     * Hook supplied through setCallback; run is invoked before the icon toggles.
     */
    public interface Callback
    {
        void run();
    }
}
