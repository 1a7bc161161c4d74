/*
 * Shows a search box that works as a button: the EditText cannot take focus or clicks, and a tap
 * on the go view opens another screen through ARouter. The keyword passed to newInstance is read
 * in initView. It picks one of two color styles through updateStyle and then travels with the
 * navigation and the optional analytics event.
 */
package app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.jalradex.commonbase.view.roundview.RoundLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.res.ids.AppConfig;
import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.scenic.data.Strings;

/**
 * 搜索输入框
 */
public class SearchInputFragment extends BaseFragment {
    public FrameLayout goView;
    public EditText inputEdit;
    /**
     * Replaced in initView by the argument value, which is null if the bundle lacks the key.
     */
    public String keyword = Strings.decode("");
    public RoundLinearLayout contentLayout;
    /**
     * 关键词
     */
    public final static String ARG_KEYWORD = Strings.decode("");
    public Activity activity;

    public static SearchInputFragment newInstance(String keyword) {
        SearchInputFragment fragment = new SearchInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_fragment_search_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();

        goView = getRootView().findViewById(R.id.view_search_input_go);
        inputEdit = getRootView().findViewById(R.id.view_search_input_content);
        contentLayout = getRootView().findViewById(R.id.view_search_content);

        // With focus and clicks off, the field takes no typing and opens no keyboard; it only
        // shows its hint and background.
        inputEdit.setFocusable(false);
        inputEdit.setClickable(false);

        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        keyword = getArguments().getString(ARG_KEYWORD);
        inputEdit.setBackgroundColor(Color.parseColor(Strings.decode("")));

        updateStyle(keyword);
    }

    public void updateStyle(String searchType) {
        // equals is called on the constant, so a null searchType takes the else branch instead of
        // throwing. Only the first branch sets hint text.
        if (Strings.decode("").equals(searchType)) {
            inputEdit.setHintTextColor(Color.WHITE);
            inputEdit.setHint(Strings.decode(""));
            contentLayout.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
            contentLayout.getDelegate().setBackgroundPressColor(Color.parseColor(Strings.decode("")));
        } else {
            inputEdit.setHintTextColor(Color.parseColor(Strings.decode("")));
            contentLayout.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
            contentLayout.getDelegate().setBackgroundPressColor(Color.parseColor(Strings.decode("")));
        }
    }

    @Override
    public void initData() {
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops repeated taps that come too close together.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    // "" + keyword turns a null keyword into the text "null".
                    map.put(Strings.decode(""), "" + keyword);
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
                // The keyword picks which of the two routes opens. Both routes receive the keyword
                // as a string extra.
                if ((Strings.decode("")).equals(keyword)) {
                    ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), keyword).navigation();
                } else {
                    ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), keyword).navigation();
                }
            }
        });
    }

    @Override
    public Context getContext() {
        // Same fallback as the scenic fragment: the captured activity, or the application before
        // initView or when getActivity returned null.
        return activity == null ? MyApplication.getInstance() : activity;
    }

}
