/*
 * Builds a bottom panel of pages with a row of tab titles above it. setupPager takes the bar
 * entries from WorldConstant and gives every entry's fragment to a pager whose swiping is turned
 * off. It keeps only the first two entries as tabs, and setupNavigator builds a MagicIndicator
 * navigator over those tabs and binds it to the pager, so tapping a title is how the page changes
 * here. initView must look up the pager and indicator before initData uses them, and other
 * fragments call selectPage to switch tabs.
 */
package app.earth.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.BottomBean;
import com.obtavio.northworld.view.NoScrollViewPager;
import com.jalradex.commonbase.view.magicindicator.MagicIndicator;
import com.jalradex.commonbase.view.magicindicator.ViewPagerHelper;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jalradex.commonbase.view.roundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.ids.AppConfig;
import app.res.ids.adapter.BottomPagerAdapter;
import app.res.ids.base.BaseFragment;
import app.scenic.data.Strings;

public class EarthBottomFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores its argument.
     */
    public static final String ARG_KEY= Strings.decode("");
    /**
     * Preferred context for getContext; while it is null the application instance is returned
     * instead.
     */
    public Activity mActivity;
    public BottomPagerAdapter pagerAdapter;
    public NoScrollViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Tab entries shown by the navigator; setupPager fills it with the first two bar entries, and
     * tab positions index into it for titles and analytics.
     */
    public List<BottomBean> bottomBeans=new ArrayList<>();

    public static EarthBottomFragment newInstance(String param) {
        EarthBottomFragment fragment = new EarthBottomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns mActivity when set, otherwise the application instance, rather than the framework's
     * host context.
     */
    @Override
    public Context getContext() {
        if (null != mActivity) {
            return mActivity;
        }
        return MyApplication.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ep_fragment_erath_bottom;
    }

    @Override
    public void initData() {
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter=new BottomPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setSlidingEnable(false);  //去除ViewPager滑动
        // Runs last because it needs both the adapter created above and the views found in
        // initView.
        setupPager();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager=getRootView().findViewById(R.id.earth_bottom_view_pager);
        magicIndicator=getRootView().findViewById(R.id.earth_bottom_magic_indicator);
    }


    /*****************   导航条   ********************/
    public final void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
        /* 设置导航栏  不等分 */
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows bottomBeans, which holds two entries, not the number of
                // pager pages.
                return bottomBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with a null parent, so the layout root's own layout params are dropped
                // and the title view sizes it.
                View view=LayoutInflater.from(context).inflate(R.layout.h_view_earth_bottom_layout, null);
                final RoundTextView nameView=view.findViewById(R.id.earth_bottom_name);
                nameView.setText(bottomBeans.get(position).getName());
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // Selected and deselected each set the background start and end colours and
                    // the text colour, so a tab's look depends only on whether it is current.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        //设置缓冲Backgroud
                        nameView.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
                        nameView.getDelegate().setBackgroundEndColor(Color.parseColor(Strings.decode("")));
                        //设置缓冲Text
                        nameView.setTextColor(Color.parseColor(Strings.decode("")));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //设置缓冲Text
                        nameView.setTextColor(Color.parseColor(Strings.decode("")));
                        //设置缓冲Backgroud
                        nameView.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
                        nameView.getDelegate().setBackgroundEndColor(Color.parseColor(Strings.decode("")));
                    }

                    // Scroll progress is ignored; colours change only on select and deselect.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With swiping turned off, a tap is how the user changes page, and each
                        // tap is also reported.
                        selectPage(position);
                        reportTabEvent(position);
                    }
                });
                return commonPagerTitleView;
            }

            // Returning null leaves the navigator with no indicator drawn under the titles.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 不需要指示器
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection to the indicator so the title states
        // follow the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    public final void setupPager() {
        // The list must hold at least two entries, or the tab loop below throws
        // IndexOutOfBoundsException.
        List<BottomBean> allBeans= WorldConstant.getAlternateBottomBars();
        // Only the first two entries become tabs; with four entries, for example, the pager gets
        // four pages but pages 2 and 3 have no title to tap.
        for (int i=0;i<2;i++){
            bottomBeans.add(allBeans.get(i));
        }
        List<BaseFragment> fragments = new ArrayList<>();
        // Every entry's fragment becomes a page in list order, so page i belongs to entry i.
        for (int i = 0; i < allBeans.size(); i++) {
            fragments.add(allBeans.get(i).getFragment());
        }
        // The adapter is filled before it is set, so the pager sees the full page count from the
        // start.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Built after the pager has its adapter, since ViewPagerHelper.bind ties the indicator to
        // this pager.
        setupNavigator();
        viewPager.setCurrentItem(0);
    }


    /**
     * Tells the indicator directly so the title colours change at once, then moves the pager,
     * which clamps the position to its page range.
     */
    public void selectPage(int position) {
        magicIndicator.onPageSelected(position);
        viewPager.setCurrentItem(position);
    }


    //统计
    public final void reportTabEvent(int index){
        // Nothing is sent while the config flag is off; index must be a tab position, 0 or 1,
        // because the name comes from bottomBeans.
        if (AppConfig.umengEnabled){
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), bottomBeans.get(index).getName());
            // The event carries one attribute, the tapped tab's name.
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
    }

}
