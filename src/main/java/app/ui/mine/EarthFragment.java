/*
 * Shows a horizontal strip of nearby scenic spots over an embedded 2D map, and opens a tapped spot
 * along a path chosen by its type and the login state. initView looks up the list and search-tip
 * views. initData then builds the adapter (which starts the first load), the network panel, the
 * search entry and the child map fragment, and registers for EventBus messages. loadScenicList
 * maps the API result into ScenicBean items and passes them to showScenicList, which refills
 * scenicList in place and clears the loading flag. Guests opening type 3 spots are limited by a
 * usage counter kept in preferences.
 */
package app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalradex.commonbase.bean.EventBusBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.ToastUtils;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.net.ResultCallback;
import app.res.ids.net.ApiResult;
import app.res.ids.base.BaseFragment;
import app.res.ids.callback.DialogCallback;
import app.common.base.dialog.LoadingDialog;
import app.res.ids.AppContext;
import app.res.ids.AppConfig;
import app.res.user.api.UserSession;
import map.earth2d.Earth2dFragment;
import app.scenic.data.Strings;
import app.scenic.adapter.EarthAdapter;
import app.common.dialog.VrVideoUseDialog;
import app.common.dialog.SearchTipDialog;
import app.net.scenic.ScenicApi;

public class EarthFragment extends BaseFragment {
    /**
     * Cached in initView; until then it is null and getContext falls back to the application
     * instance.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;

    /**
     * 地球
     */
    public Earth2dFragment mapFragment;

    /**
     * 景点
     */
    public List<ScenicBean> scenicList;

    public RecyclerView recyclerView;

    public LinearLayout emptyLayout;
    public TextView retryText;


    public FrameLayout searchTipLayout;
    public ImageView searchTipIcon;

    public EarthAdapter scenicAdapter;
    /**
     * Set true only by the retry button and cleared in showScenicList; the retry button and the
     * reload event both skip starting a request while it is true.
     */
    public boolean loading = false;


    /**
     * Used as the bundle key in newInstance and also as the request tag passed to
     * requestScenicNearby in loadScenicList.
     */
    public static final String argumentKey = Strings.decode("");

    public static EarthFragment newInstance(String argument) {
        EarthFragment earthFragment = new EarthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argumentKey, argument);
        earthFragment.setArguments(bundle);
        return earthFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_fragment_earth;
    }



    /**
     * Prefers the cached activity, so before initView runs the application instance is returned
     * instead.
     */
    @Override
    public Context getContext() {
        return activity == null ? MyApplication.getInstance() : activity;
    }

    /**
     * Sticky delivery means a matching event posted before initData registers this fragment still
     * arrives on registration; MAIN keeps the view updates on the UI thread. Three decoded
     * messages select a panel refresh, the one-time dialog or a reload; any other message is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusBean eventBusBean) {
        String message = eventBusBean.getMessage();
        if (message.equals(Strings.decode(""))) {
            updateEmptyView();
        } else if (message.equals(Strings.decode(""))) {
            showWelcomeDialog();
        } else if (message.equals(Strings.decode(""))) {
            // This check does not set loading itself, so two reload events that arrive close
            // together can each start a request.
            if (!loading) {
                loadScenicList();
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard pairs this with the register call in initData, which may not have run.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so the tip follows a login or logout made on another
        // screen.
        updateSearchTip();
    }

    @Override
    public void initData() {
        // initAdapter needs recyclerView from initView and starts the first request; initEmptyView
        // must create loadingDialog and emptyLayout before that result reaches showScenicList.
        // Registration comes last so a sticky event finds every view ready.
        initAdapter();
        initEmptyView();
        initSearch();
        initMapFragment();
        EventBus.getDefault().register(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // These lookups must run before initData and onResume, which use these fields.
        activity = getActivity();
        recyclerView = getRootView().findViewById(R.id.rv_earth);
        searchTipLayout = getRootView().findViewById(R.id.earth_search_tip_open);
        searchTipIcon = getRootView().findViewById(R.id.earth_search_tip_iv);

    }

    public final void initAdapter() {
        // showScenicList clears and refills this same list object and then notifies the adapter.
        scenicList = new ArrayList<>();
        scenicAdapter = new EarthAdapter(scenicList, getHostContext());
        recyclerView.setAdapter(scenicAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        scenicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Repeated taps within the ClickUtil window are dropped.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (AppConfig.umengEnabled) {
                    // 统计点击事件
                    Map<String, String> map = new HashMap<>();
                    // The spot name at the tapped position is the only attribute, and the same map
                    // is reported under two decoded event ids.
                    map.put(Strings.decode(""), scenicAdapter.getData().get(position)
                            .getName());
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }

                // Only refreshes the network panel and toast; the spot is dispatched even when
                // offline.
                updateEmptyView();
                dispatchScenicClick(scenicAdapter.getData().get(position));
            }
        });
        // The first request starts without showing loadingDialog or setting the loading flag.
        loadScenicList();
    }

    /**
     * 只显示一次的提示对话框
     */
    public final void showWelcomeDialog() {
        // The flag is checked and then written before the dialog shows, so it appears at most once
        // while that preference stays stored, even if the user closes it without choosing.
        if (PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) {
            return;
        }
        PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);


        SearchTipDialog searchTipDialog = new SearchTipDialog(getActivity());

        searchTipDialog.setListener(new DialogCallback() {


            @Override
            public void onConfirm() {
                 // Only confirming navigates; cancel and dismiss do nothing.
                 ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), Strings.decode(""))
                .navigation();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {
            }
        });
        // 显示搜索提示对话框
        searchTipDialog.show();

    }

    /**
     * c is the guest's stored usage count. Confirming writes c + 1 back, so with the default limit
     * of 1 and c at 0 the first confirm stores 1 and the next type 3 tap takes the limit route in
     * openScenicWithLimit.
     */
    public final void showUnlockDialog(ScenicBean bean,int max,int c) {
        if (AppConfig.umengEnabled) {
            // 友盟统计
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }

        VrVideoUseDialog vrUseDialog = new VrVideoUseDialog(getActivity());
        vrUseDialog.setListener(new DialogCallback() {
            @Override
            public void onCancel() {
                if (AppConfig.umengEnabled) {
                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
            }

            @Override
            public void onConfirm() {
                if (AppConfig.umengEnabled) {
                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
                // The counter is written before navigating, and cancelling leaves it unchanged.
                PrefUtil.putInt(AppContext.getInstance(), Strings.decode(""), c + 1);
                ARouter.getInstance()
                        .build(Strings.decode(""))
                        .withString(Strings.decode(""), bean.getUrl())
                        .withString(Strings.decode(""), bean.getName())
                        .navigation();
            }

            @Override
            public void onDismiss() {
            }
        });
        vrUseDialog.show();
    }


    /**
     * 2d地图
     */
    public final void initMapFragment() {
        // replace swaps out any fragment already in the container instead of stacking, and commit
        // applies the change asynchronously.
        mapFragment = Earth2dFragment.newInstance(Strings.decode(""));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.earth_2d_fl, mapFragment);
        transaction.commit();
    }

    /**
     * 网络状态异常提示
     */
    public final void initEmptyView() {
        // The panel starts visible and is hidden by showScenicList once a result arrives while
        // connected, or by updateEmptyView.
        loadingDialog = new LoadingDialog(getActivity());
        emptyLayout = getRootView().findViewById(R.id.net_data_empty_show);
        retryText = getRootView().findViewById(R.id.chat_retry);
        emptyLayout.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (loading) {
                    return;
                }
                // Set before loading so further taps and reload events are ignored until
                // showScenicList clears it. The sticky post that follows is also delivered to this
                // fragment's own eventBus handler.
                loading = true;
                loadingDialog.show();
                loadScenicList();
                EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
            }
        });
    }

    /**
     * 搜索
     */
    public final void initSearch() {
        // Fast taps are dropped before opening the decoded search route.
        getRootView().findViewById(R.id.earth_view_search_content).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ARouter.getInstance()
                        .build(Strings.decode(""))
                        .withString(Strings.decode(""), Strings.decode(""))
                        .navigation();
            }
        });
    }

    /**
     * 搜索导航
     */
    public final void updateSearchTip() {
        // Logged-in users get the tip hidden and no animation; for guests the click listener is
        // set again and the zoom animation restarted on each call.
        if (UserSession.isLogin()) {
            searchTipLayout.setVisibility(View.GONE);
            return;
        }
        searchTipLayout.setVisibility(View.VISIBLE);
        searchTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ARouter.getInstance()
                        .build(Strings.decode(""))
                        .withString(Strings.decode(""), Strings.decode(""))
                        .navigation();
            }
        });
        Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.view_zoom_anim);
        searchTipIcon.setAnimation(animation);
        searchTipIcon.startAnimation(animation);
    }

    /**
     * Called for both successful and failed loads, so it always clears the dialog and the loading
     * flag.
     */
    public final void showScenicList(List<ScenicBean> scenicList) {
        loadingDialog.dismiss();
        loading = false;
        // The old items are removed and the adapter notified before the new items are added; when
        // StringUtils.isEmpty treats the input as empty, the strip stays empty.
        this.scenicList.removeAll(this.scenicList);
        scenicAdapter.notifyDataSetChanged();
        if (!StringUtils.isEmpty(scenicList)) {
            this.scenicList.addAll(scenicList);
        }
        // The panel is only hidden here, never shown, so an empty result while online leaves an
        // empty strip with no panel.
        if (NetworkUtil.isConnected(getHostContext())) {
            emptyLayout.setVisibility(View.GONE);
        }
        scenicAdapter.notifyDataSetChanged();
    }

    /**
     * Guests are sent to a decoded route and stop there. Logged-in users may still be stopped by
     * navigateIfNotLoggedIn before the spot URL is opened.
     */
    public final void openByLogin(ScenicBean bean) {
        if (!UserSession.isLogin()) {
            ARouter.getInstance()
                    .build(Strings.decode(""))
                    .withString(Strings.decode(""), Strings.decode(""))
                    .navigation();
            return;
        }
        if (WorldConstant.navigateIfNotLoggedIn()) {
            return;
        }
        ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), bean.getUrl()).navigation();
    }

    public final void loadScenicList() {
        // The request carries argumentKey as its tag, and the callback compares the returned tag
        // against a decoded value.
        ScenicApi.requestScenicNearby(Strings.decode(""), Strings.decode(""), Strings.decode(""), new
                ResultCallback() {
                    @Override
                    public void onResult(final ApiResult result, Object tag) {
                        List<ScenicBean> list = new ArrayList<>();
                        // A failed result or a different tag still calls showScenicList with an
                        // empty list, so the loading state clears and the strip empties.
                        if (!result.isSucceed() || !tag.equals(Strings.decode(""))) {
                            showScenicList(list);
                            return;
                        }
                        ScenicResult scenicResult = (ScenicResult) result;
                        // Each result entry becomes one bean with a fixed local icon; the entry's
                        // nickname is stored as the grade name.
                        for (int i = 0; i < scenicResult.data.length; i++) {
                            ScenicBean bean = new ScenicBean();
                            bean.setId(scenicResult.data[i].id);
                            bean.setIcon(R.mipmap.app_icon_v3);
                            bean.setName(scenicResult.data[i].name);
                            bean.setScenicGradeName(scenicResult.data[i].nickname);
                            bean.setUrl(scenicResult.data[i].url);
                            bean.setPicture(scenicResult.data[i].imgurl);
                            bean.setType(scenicResult.data[i].type);
                            list.add(bean);
                        }
                        LogUtil.log(Strings.decode("") + list.size());
                        showScenicList(list);
                    }
                }, argumentKey);
    }

    /**
     * Shows the toast and the panel only when offline; otherwise the panel is hidden.
     */
    public final void updateEmptyView() {
        if (!NetworkUtil.isConnected(getHostContext())) {
            ToastUtils.show(Strings.decode(""));
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 opens the detail route, type 1 goes through the login check and type 3 through the
     * guest limit; any other type does nothing.
     */
    public final void dispatchScenicClick(ScenicBean bean) {
        switch (bean.getType()) {
            case 2:
                openScenicDetail(bean);
                break;
            case 1:
                openByLogin(bean);
                break;
            case 3:
                openScenicWithLimit(bean);
                break;

        }
    }

    public final void openScenicDetail(ScenicBean bean) {
        if (WorldConstant.navigateIfNotLoggedIn()) {
            return;
        }

        ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), bean.getUrl())
                .withString(Strings.decode(""), bean.getName())
                .navigation();
    }





    public final void openScenicWithLimit(ScenicBean bean) {

        // Logged-in users skip the counter and open the route directly, unless
        // navigateIfNotLoggedIn stops them.
        if (UserSession.isLogin()) {
            if (WorldConstant.navigateIfNotLoggedIn()) {
                return;
            }

            ARouter.getInstance()
                    .build(Strings.decode(""))
                    .withString(Strings.decode(""), bean.getUrl())
                    .withString(Strings.decode(""), bean.getName())
                    .navigation();
            return;
        }

        // 非登录状态使用本地记录
        int max = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 1);
        int c = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 0);

        if (c >= max) {
            ARouter.getInstance()
                    .build(Strings.decode(""))
                    .withString(Strings.decode(""), Strings.decode(""))
                    .navigation();
            return;
        }
        showUnlockDialog(bean, max, c);
    }
}
