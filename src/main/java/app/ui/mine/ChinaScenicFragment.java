/*
 * Shows domestic scenic spots as a strip of tab titles above a ViewPager, with one page per
 * category returned by ScenicApi. initView finds the pager and indicator. initData then registers
 * with EventBus, creates the pager adapter, embeds the search box, starts a load and sets up the
 * empty and retry views. Each load result goes to applyBeans, which refills bottomBeans and shows
 * or hides the empty layout; refreshTabs then rebuilds the pages and titles from that list. A
 * matching sticky EventBus message, or a press on retry, starts another load unless the loading
 * flag says one started from retry is still pending.
 */
package app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.BottomBean;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.obtavio.northworld.view.TopPagerTitleView;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.view.magicindicator.MagicIndicator;
import com.jalradex.commonbase.view.magicindicator.ViewPagerHelper;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res.ids.AppConfig;
import app.res.ids.adapter.BottomPagerAdapter;
import app.common.base.dialog.LoadingDialog;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.scenic.data.Strings;
import app.net.scenic.ScenicApi;
import app.ui.search.SearchInputFragment;
import app.scenic.china.ChinaAllFragment;
import app.scenic.china.ChinaCityFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 国内旅游景点展示界面
 */
public class ChinaScenicFragment extends BaseFragment {

    public ViewPager viewPager;
    public MagicIndicator indicator;
    public List<BottomBean> bottomBeans = new ArrayList<>();
    public BottomPagerAdapter pagerAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Set true only by a retry press and cleared in applyBeans, so it blocks overlapping loads
     * that begin from retry or from the event.
     */
    public boolean loading = false;
    public final static String ARG_NAME = Strings.decode("");

    public LinearLayout emptyLayout;
    public TextView retryView;
    public Activity activity;

    /**
     * Stores the given name in the arguments under ARG_NAME, so it survives fragment recreation.
     */
    public static ChinaScenicFragment newInstance(String name) {
        ChinaScenicFragment fragment = new ChinaScenicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l_fragment_china_scenic;
    }

    /**
     * The subscription is sticky, so EventBus delivers a matching event posted earlier during the
     * register call in initData. That call happens before initData's own loadData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusBean event) {
        if (event.getMessage().equals(Strings.decode("")) && !loading) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks first because register happens only in initData, which may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getContext() {
        // Uses the activity captured in initView, or the application instance before initView or
        // when getActivity returned null.
        return activity == null ? MyApplication.getInstance() : activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        viewPager = getRootView().findViewById(R.id.china_scenic_view_pager);
        indicator = getRootView().findViewById(R.id.china_scenic_magic_indicator);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        pagerAdapter = new BottomPagerAdapter(getChildFragmentManager());
        initSearchFragment();
        // initEmptyView must have run before the load result reaches applyBeans, because
        // applyBeans uses the dialog and empty layout that it creates.
        loadData();
        initEmptyView();
    }

    /**
     * 初始化Top,Tab分类
     */
    public final void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
        //设置滚动指示器比例
        commonNavigator.setScrollPivotX(0.35f);
        //设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            //获取数量
            @Override
            public int getCount() {
                // Reads the shared bottomBeans list each time it is called, so the title count
                // follows whatever applyBeans last stored.
                return bottomBeans == null ? 0 : bottomBeans.size();
            }

            //通过index获取
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TopPagerTitleView pagerTitleView = new TopPagerTitleView(context);
                pagerTitleView.setText(bottomBeans.get(index).getName());
                // The bean holds color resource ids, not color values, so they are resolved
                // through getResources here.
                pagerTitleView.setNormalColor(getResources().getColor(bottomBeans.get(index).getUnSelectNameColor()));
                pagerTitleView.setSelectedColor(getResources().getColor(bottomBeans.get(index).getSelectNameColor()));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured tab position, so a tap selects the matching page
                        // and reports that tab's name.
                        viewPager.setCurrentItem(index);
                        reportTabClick(index);
                    }
                });
                return pagerTitleView;
            }

            //指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so only the normal and selected title
                // colors mark the current tab.
                return null;
            }
        });

        //绑定
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page changes to the indicator, so the titles follow
        // swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);

    }

    /**
     * 初始化空界面提示界面
     */
    public final void initEmptyView() {
        loadingDialog = new LoadingDialog(getActivity());
        emptyLayout = getRootView().findViewById(R.id.net_data_empty_show);
        retryView = getRootView().findViewById(R.id.chat_retry);
        // The placeholder starts visible and stays up until a result with items hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps and taps while a retry load is pending.
                if (!ClickUtil.isFastClick() && !loading) {
                    loading = true;
                    loadingDialog.show();
                    loadData();
                    // If this message matches the one eventBus listens for, the loading flag set
                    // above keeps this fragment from starting a second load when the sticky event
                    // reaches it.
                    EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
                }
            }
        });
    }

    /**
     * 初始化Top,搜索部分
     */
    public final void initSearchFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_search_input, SearchInputFragment.newInstance(Strings.decode("")));
        transaction.commit();
    }

    /**
     * 重新刷新Top tab分类
     */
    public final void refreshTabs() {

        // Drops the fragments from the previous result before the new ones are installed.
        if (!StringUtils.isEmpty(pagerAdapter)) {
            pagerAdapter.clearFragments();
        }

        List fragments = new ArrayList<>();
        for (BottomBean bottomBean : bottomBeans) {
            fragments.add(bottomBean.getFragment());
        }
        // With an empty bottomBeans the adapter gets an empty list, so the old pages and titles
        // are removed.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A new navigator is built on every refresh, so the titles match the new list; the pager
        // then returns to the first tab.
        initTabs();
        viewPager.setCurrentItem(0);
    }

    public final void applyBeans(List<BottomBean> list) {
        // Runs for every result, including a failed load, so the dialog from a retry press is
        // always dismissed.
        loadingDialog.dismiss();

        loading = false;
        // Clears the list in place rather than replacing it, because the navigator adapter reads
        // this same list object.
        bottomBeans.removeAll(bottomBeans);

        //没有数据
        if (StringUtils.isEmpty(list)) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBeans.addAll(list);
            emptyLayout.setVisibility(View.GONE);
        }

        //刷新
        refreshTabs();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        ScenicApi.requestScenicComment(Strings.decode(""), new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult, Object tag) {

                List<BottomBean> list = new ArrayList<>();

                // On failure or an unexpected tag the list stays empty, and applyBeans shows the
                // empty layout.
                if (apiResult.isSucceed() && tag.equals(Strings.decode(""))) {

                    ScenicResult result = (ScenicResult) apiResult;

                    for (int i = 0; i < result.data.length; i++) {
                        // An entry with rid 0 becomes the overall tab with id 0. Every other entry
                        // gets id i + 1 and a city page. For example, rids [0, 12, 30] give tab
                        // ids 0, 2 and 3.
                        if (result.data[i].rid == 0) {
                            list.add(new BottomBean(0, Strings.decode(""), ChinaAllFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select_two, R.color.bottom_bar_un_select, 0, 0, true));
                        } else {
                            ScenicBean bean = new ScenicBean();
                            bean.setId(i + 1);
                            bean.setRid(result.data[i].rid);
                            bean.setName(result.data[i].name);

                            list.add(new BottomBean(i + 1, result.data[i].name, ChinaCityFragment.newInstance(bean), R.color.bottom_bar_select_two, R.color.bottom_bar_un_select, 0, 0, true));
                        }

                    }
                }

                //刷新一下数据
                applyBeans(list);
            }
        }, Strings.decode(""));
    }

    //上报Tab 点击事件
    public final void reportTabClick(int index) {
        // Reports only when analytics is enabled. "" + name turns a null name into the text
        // "null".
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), "" + bottomBeans.get(index).getName());
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
    }
}
