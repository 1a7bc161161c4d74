/*
 * Hosts two EarthHotCityFragment pages in a view pager and switches between them with a Switch.
 * initView reads the mode argument and shows or hides the switch group according to a stored
 * boolean preference. initData builds the pager and only then attaches the switch listener.
 * showPage keeps the pager item, the label text and the switch state in step, starting on page 0
 * when the mode matches the default.
 */
package app.earth.fragment2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.view.NoScrollViewPager;

import app.res.ids.base.BaseFragment;
import app.res.ids.adapter.BottomPagerAdapter;
import app.res.ids.util.PrefUtil;
import app.res.ids.AppContext;
import app.scenic.data.Strings;

public class EarthHotFragment extends BaseFragment {
    public static final String ARG_NAME = Strings.decode("");
    public Activity activity;
    public BottomPagerAdapter pagerAdapter;
    /**
     * Starts as a decoded constant and is overwritten by the argument in initView.
     */
    public String mode = Strings.decode("");
    public TextView selectText;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch show;
    public LinearLayout showLayout;
    public NoScrollViewPager viewPager;

    public static EarthHotFragment newInstance(String param) {
        EarthHotFragment fragment = new EarthHotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_fragment_earth_hot;
    }

    @Override
    public void initData() {
        // initPager calls showPage, which calls setChecked; because the listener is attached
        // afterwards, that initial sync does not call back into showPage.
        initPager();
        this.show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch calls showPage(false), which selects page 1 and sets checked
                // to true; the state is already true, so CompoundButton does not notify the
                // listener again.
                EarthHotFragment.this.showPage(!isChecked);
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        this.activity = getActivity();
        this.viewPager = getRootView().findViewById(R.id.earth_hot_view_pager);
        this.show = getRootView().findViewById(R.id.earth_hot_switch);
        this.selectText = getRootView().findViewById(R.id.earth_hot_select_text);
        this.showLayout = getRootView().findViewById(R.id.earth_hot_switch_show);
        this.mode = getArguments().getString(ARG_NAME);
        // The preference defaults to false, so the switch, its label and its container stay hidden
        // unless the flag was stored as true.
        if (PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) {
            this.show.setVisibility(View.VISIBLE);
            this.selectText.setVisibility(View.VISIBLE);
            this.showLayout.setVisibility(View.VISIBLE);
        } else {
            this.show.setVisibility(View.GONE);
            this.selectText.setVisibility(View.GONE);
            this.showLayout.setVisibility(View.GONE);
        }
    }

    public final boolean isDefaultMode() {
        return this.mode.equals(Strings.decode(""));
    }

    /**
     * Lets other code select a page; true selects the first page and clears the switch.
     */
    public void updateSelection(boolean isHot) {
        showPage(isHot);
    }

    // switch off shows the first page, switch on the second
    public final void showPage(boolean isHot) {
        if (isHot) {
            this.viewPager.setCurrentItem(0);
            this.selectText.setText(Strings.decode(""));
            this.show.setChecked(false);
            return;
        }
        this.viewPager.setCurrentItem(1);
        this.selectText.setText(Strings.decode(""));
        this.show.setChecked(true);
    }

    public final void initPager() {
        // Uses the child fragment manager because both pages are nested inside this fragment.
        this.pagerAdapter = new BottomPagerAdapter<>(getChildFragmentManager());
        this.pagerAdapter.addPage(EarthHotCityFragment.newInstance(Strings.decode("")));
        this.pagerAdapter.addPage(EarthHotCityFragment.newInstance(Strings.decode("")));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setSlidingEnable(false);
        // Opens on page 0 when the mode equals the default constant and on page 1 otherwise.
        showPage(isDefaultMode());
    }

    @Override
    public Context getContext() {
        return this.activity == null ? MyApplication.getInstance() : this.activity;
    }
}
