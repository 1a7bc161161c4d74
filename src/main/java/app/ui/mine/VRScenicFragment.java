/*
 * Fragment that shows VR scenic items in a two-column staggered list, with a banner carousel and a
 * "hot" grid above it. Three separate requests fill these sections: loadScenicList,
 * loadBannerScenic and loadHotScenic. Each one maps VRScenicResult rows into VRBean objects, feeds
 * its own adapter and keeps its own page counter (pageInfo, pageNo and hotPageNo). initView must
 * run before initData, because initData builds the adapters on the views that initView finds.
 * initData then starts refreshAll and registers for sticky EventBus messages, which can start
 * another refresh. Clicks from all three sections go to openVrBean, which routes each item by its
 * type.
 */
package app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.VRBean;
import com.obtavio.northworld.bean.VRTTBean;
import com.obtavio.northworld.net.bean.VRScenicResult;
import com.jalradex.commonbase.bean.BaseBean;
import com.jalradex.commonbase.bean.DozenBean;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.view.banner.BannerEntry;
import com.jalradex.commonbase.view.banner.transformer.LeftTransformer;
import com.jalradex.commonbase.view.banner.view.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scenic.data.Strings;
import app.vr.core.adapter.HotAdapter;
import app.vr.core.adapter.VRTTAdapter;
import app.common.dialog.VrVideoUseDialog;
import app.net.scenic.ScenicApi;
import com.app.main.widget.LoadMoreView;
import app.vr.core.view.VRBannerEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.callback.DialogCallback;
import app.common.base.dialog.LoadingDialog;
import app.res.ids.base.BaseFragment;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;
import app.res.user.api.UserSession;

public class VRScenicFragment extends BaseFragment {
    private RecyclerView scenicRecycler;
    /**
     * Adapter for the main list. Its load-more module drives the paging of loadScenicList through
     * addScenicItems and showLoadFail.
     */
    private VRTTAdapter adapter;
    /**
     * Backing list given to VRTTAdapter in initScenicList. initData creates it before the adapter
     * is built.
     */
    private List<VRTTBean> dataList;

    /**
     * Bundle key under which newInstance stores the type argument. Nothing in this class reads the
     * argument back.
     */
    public static final String ARG_KEY = Strings.decode("");
    private ImageView toTopButton;
    private AppBarLayout appBarLayout;
    /**
     * Page state of the main list. refreshAll resets it, addScenicItems advances it after each
     * successful page, and isFirstPage decides whether results replace the list or are appended.
     */
    private PageInfo pageInfo;
    private LoadingDialog loadingDialog;
    /**
     * Guards against overlapping full refreshes from the retry button and the EventBus handler. It
     * is set before a refresh starts and cleared only when the main-list callback returns.
     */
    private boolean isLoading = false;
    /**
     * Static, so it is shared by every instance. It is read once, in initLoadMore, to decide
     * whether load-more fires automatically.
     */
    public static boolean enableLoadMore = true;
    /**
     * Static one-shot flag. When it is true, the next successful main-list page shows a toast and
     * then clears the flag.
     */
    public static boolean showHint = false;

    /**
     * Items currently shown in the banner. setBannerList replaces them wholesale.
     */
    private List<VRBean> bannerBeans;
    private BannerView bannerView;
    private View bannerContent;

    /**
     * Banner page counter. It starts at 1, grows after each non-empty page and goes back to 1 when
     * a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Hot-grid page counter, cycling the same way as pageNo. Each press of the refresh button
     * fetches the next hot page.
     */
    private int hotPageNo = 1;

    private RecyclerView hotRecyclerView;
    private HotAdapter hotAdapter;
    private List<VRBean> hotBeans;
    private LinearLayout hotContent;

    /**
     * Set only by the refresh button, so only a user-triggered hot reload shows a toast. The first
     * non-empty hot page clears it.
     */
    private boolean bannerRefreshing = false;

    /**
     * Captured in initView. The getContext override returns it.
     */
    private Activity activity;

    /**
     * Factory that puts the type into the fragment's arguments under ARG_KEY. The framework
     * restores arguments when the fragment is recreated.
     */
    public static VRScenicFragment newInstance(String type) {
        VRScenicFragment fragment = new VRScenicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sticky subscriber on the main thread: an event posted before registration is delivered as
     * soon as initData registers. A matching message reloads all three sections, but only while no
     * refresh is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(EventBusBean eventBusBean) {
        // getMessage() must not be null here, since equals is called on it.
        if (eventBusBean.getMessage().equals(Strings.decode(""))) {
            if (!isLoading) {
                this.refreshAll();
            }
        }
    }

    /**
     * Returns the activity captured in initView. Before that it falls back to the application
     * instance, so callers always get a non-null context.
     */
    @Override
    public Context getContext() {
        return activity == null ? MyApplication.getInstance() : activity;
    }

    /**
     * Registration happens only in initData, so the isRegistered check keeps unregister from
     * running on an instance that never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Type 2 opens the detail route and type 3 goes through the quota flow. Any other type does
     * nothing, but the loaders only ever produce 2 or 3 (attr 3 becomes 3, everything else becomes
     * 2).
     */
    private void openVrBean(VRBean vrBean) {
        switch (vrBean.getType()) {
            case 2:
                this.openDetailPage(vrBean);
                break;
            case 3:
                this.openWithQuota(vrBean);
                break;
        }
    }

    /**
     * Returns early when WorldConstant.navigateIfNotLoggedIn() reports true. Otherwise it routes
     * with the item's url and name as string extras.
     */
    private void openDetailPage(VRBean vrBean) {
        if (WorldConstant.navigateIfNotLoggedIn()) return;
        ARouter.getInstance()
            .build(Strings.decode(""))
            .withString(Strings.decode(""), vrBean.getUrl())
            .withString(Strings.decode(""), vrBean.getName())
            .navigation();
    }

    /**
     * Logged-in users are routed straight to the item. Everyone else is metered by two stored
     * counters: free views (default 1) and views already used (default 0).
     */
    private void openWithQuota(VRBean vrBean) {
        if (UserSession.isLogin()) {
            if (WorldConstant.navigateIfNotLoggedIn()) return;
            ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), vrBean.getUrl())
                .withString(Strings.decode(""), vrBean.getName())
                .navigation();
        } else {
            int freeViewTimes = PrefUtil.getInt(AppContext.getInstance(),
                Strings.decode(""), 1);
            int haveViewTimes = PrefUtil.getInt(AppContext.getInstance(),
                Strings.decode(""), 0);
            // Example: on first use free = 1 and used = 0, so 0 < 1 and the unlock dialog shows.
            // After one confirm, used = 1, so 1 >= 1 and the user goes to the other route instead.
            if (haveViewTimes >= freeViewTimes) {
                ARouter.getInstance()
                    .build(Strings.decode(""))
                    .withString(Strings.decode(""),
                        Strings.decode(""))
                    .navigation();
            } else {
                showUnlockDialog(vrBean, freeViewTimes, haveViewTimes);
            }
        }
    }

    /**
     * Logs an analytics event when it is enabled, then shows the dialog. Confirm spends one view
     * and opens the item, cancel only logs, and dismiss does nothing.
     */
    private void showUnlockDialog(VRBean vrBean, int freeViewTimes, int haveViewTimes) {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""),
                Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }

        VrVideoUseDialog dialog = new VrVideoUseDialog(getActivity());
        dialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""),
                        Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
                // The new count is built from the haveViewTimes read before the dialog opened. It
                // is saved before navigation so the next openWithQuota call sees the view as used.
                PrefUtil.putInt(AppContext.getInstance(),
                    Strings.decode(""), haveViewTimes + 1);
                ARouter.getInstance()
                    .build(Strings.decode(""))
                    .withString(Strings.decode(""), vrBean.getUrl())
                    .withString(Strings.decode(""), vrBean.getName())
                    .navigation();
            }

            @Override
            public void onCancel() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""),
                        Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    /**
     * Disables load-more so scrolling can't request a page while page one is in flight. Resetting
     * pageInfo makes addScenicItems replace the list instead of appending. The banner and hot
     * counters are not reset, so a refresh fetches their next page.
     */
    private void refreshAll() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        loadScenicList();
        //依次分页加载景点数据
        loadBannerScenic();
        loadHotScenic();
    }

    /**
     * Replaces the hot adapter's data with the given page.
     */
    private void setHotList(List<VRBean> hotBeans) {
        hotAdapter.setList(hotBeans);
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * Requests main-list page pageInfo.page and turns each row into a VRTTBean with span 1 and
     * TYPE_VR. A failure or a tag mismatch goes to showLoadFail.
     */
    private void loadScenicList() {
        ScenicApi.requestVrScenicPhotos("" + pageInfo.page,
                Strings.decode(""),
                new ResultCallback() {
                    @Override
                    public void onResult(ApiResult res, Object tag) {
                        // The tag passed as the last argument of the request is checked here, so
                        // only this request's reply is handled as main-list data.
                        if (res.isSucceed() && tag.equals(Strings.decode(""))) {
                            VRScenicResult vrScenicResult = (VRScenicResult) res;
                            List<VRBean> beans = new ArrayList<>();
                            for (int i = 0; i < vrScenicResult.data.length; i++) {
                                VRBean vrBean = new VRBean();
                                vrBean.setId(vrScenicResult.data[i].id);
                                vrBean.setName(vrScenicResult.data[i].title);
                                vrBean.setPicture(vrScenicResult.data[i].poster);
                                vrBean.setUrl(vrScenicResult.data[i].url);
                                vrBean.setDetail(vrScenicResult.data[i].intro);
                                // An empty star becomes level 0.0F, so the adapter always gets a
                                // number.
                                if (StringUtils.isEmpty(vrScenicResult.data[i].star)) {
                                    vrBean.setVr_level(0.0F);
                                } else {
                                    vrBean.setVr_level(vrScenicResult.data[i].star);
                                }
                                // Each tag string is wrapped in a DozenBean for the label list.
                                // Items with no tags keep whatever label list VRBean starts with.
                                if (!StringUtils.isEmpty(vrScenicResult.data[i].tag)) {
                                    List<BaseBean> list = new ArrayList<>();
                                    for (int j = 0; j < vrScenicResult.data[i].tag.size(); j++) {
                                        DozenBean dozenBean = new DozenBean();
                                        dozenBean.setName(vrScenicResult.data[i].tag.get(j));
                                        list.add(dozenBean);
                                    }
                                    vrBean.setLabelList(list);
                                }
                                // attr 3 marks quota-gated items (type 3). Every other attr,
                                // including unknown ones, becomes a detail item (type 2).
                                if (vrScenicResult.data[i].attr == 3) {
                                    vrBean.setType(3);
                                } else {
                                    vrBean.setType(2);
                                }
                                beans.add(vrBean);
                            }

                            // A local list that shadows the field of the same name. It wraps each
                            // bean for the multi-type adapter.
                            List<VRTTBean> dataList = new ArrayList<>();
                            for (int i = 0; i < beans.size(); i++) {
                                VRTTBean vrttBean = new VRTTBean();
                                vrttBean.setItemType(VRTTAdapter.TYPE_VR);
                                vrttBean.setSpanSize(1);
                                vrttBean.setVrBean(beans.get(i));
                                dataList.add(vrttBean);
                            }
                            addScenicItems(dataList);
                        } else {
                            showLoadFail();
                        }
                        // Runs on both success and failure, so isLoading is always released once
                        // the main request answers.
                        isLoading = false;
                        loadingDialog.dismiss();
                    }
                }, Strings.decode(""));
    }

    /**
     * Shows or hides the whole banner block. Hidden collapses it with GONE instead of leaving
     * blank space.
     */
    public void setBannerContentVisible(boolean isVisible) {
        bannerContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the whole hot block. Hidden collapses it with GONE.
     */
    public void setHotContentVisible(boolean isVisible) {
        hotContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * dataList and pageInfo must exist before initScenicList builds the adapter. isLoading is set
     * before refreshAll and EventBus registration comes last, so a sticky event delivered on
     * registration finds a load running and is skipped.
     */
    @Override
    public void initData() {
        dataList = new ArrayList<>();
        pageInfo = new PageInfo();
        loadingDialog = new LoadingDialog(getActivity());
        this.initScenicList();
        isLoading = true;
        this.refreshAll();

        EventBus.getDefault().register(this);
    }

    /**
     * Captures the activity and the views that initScenicList and resetAppBar use later.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        scenicRecycler = getRootView().findViewById(R.id.rv_vr_scenic);
        toTopButton = getRootView().findViewById(R.id.look_world_to_top);
        appBarLayout = getRootView().findViewById(R.id.box_goods_app_bar_top);
    }

    /**
     * Builds a two-column vertical staggered grid. GAP_HANDLING_NONE tells the layout manager not
     * to move items around to fill gaps, so positions stay stable while pages are appended. After
     * that it wires load-more, the empty view, the hot grid, the banner, item clicks and the
     * back-to-top button.
     */
    private void initScenicList() {
        adapter = new VRTTAdapter(dataList, getHostContext());
        scenicRecycler.setAdapter(adapter);
        scenicRecycler.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(
            StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        scenicRecycler.setLayoutManager(staggeredGridLayoutManager);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        this.initExtra();
        this.initLoadMore();
        this.initEmptyView();
        this.initHotList();
        this.initBanner();
        adapter.setOnVrBeanClickListener(new VRTTAdapter.OnVrBeanClickListener() {
            @Override
            public void onVrBeanClick(VRBean vrBean) {
                // Clicks in quick succession are ignored. Two analytics events record the name and
                // the type, then a missing network shows a toast and stops before any routing.
                if (!ClickUtil.isFastClick()) {
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), String.valueOf(vrBean.getName()));
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), String.valueOf(vrBean.getType()));
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                    if (!NetworkUtil.isConnected(getHostContext())) {
                        ToastUtils.show(Strings.decode(""));
                        return;
                    }
                    openVrBean(vrBean);
                }
            }
        });

        //控制按钮
        toTopButton.setVisibility(View.GONE);
        //top button 监听RecyclerView的滚动
        scenicRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling has stopped, not on every frame.
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The array gets one entry per span, and only the first column's value is
                    // tested. Example: if the last fully visible item there is position 7, the
                    // button shows; at 6 or below it hides. The event is reported only on the
                    // change from GONE to VISIBLE, so repeated idle states don't report it twice.
                    int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(new int[100]);
                    if (lastPositions[0] > 6) {
                        if (toTopButton.getVisibility() == View.GONE) {
                            toTopButton.setVisibility(View.VISIBLE);
                            reportEvent(Strings.decode(""));
                        }
                    } else {
                        toTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Jumps to the top, expands the collapsed app bar and hides the button, because no
        // scroll-idle callback fires to hide it.
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    reportEvent(Strings.decode(""));
                    scenicRecycler.scrollToPosition(0);
                    resetAppBar();
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Empty-state view with a retry button. Retry is ignored while a refresh is running, and
     * otherwise shows the loading dialog and refreshes everything. It also posts a sticky event,
     * so subscribers that register later still receive it.
     */
    private void initEmptyView() {
        View view = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty,
                scenicRecycler, false);
        view.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                    loadingDialog.show();
                    refreshAll();
                    EventBus.getDefault().postSticky(
                        new EventBusBean(Strings.decode("")));
                }
            }
        });

        adapter.setEmptyView(view);
    }

    /**
     * A two-column grid (GridLayoutManager extends LinearLayoutManager) for hot items. Clicks look
     * the item up in the adapter's data by position, then open it through openVrBean.
     */
    private void initHotList() {
        hotContent = getRootView()
                .findViewById(R.id.view_vr_top_hot_content);
        hotBeans = new ArrayList<>();
        hotAdapter = new HotAdapter(hotBeans, getHostContext());
        hotRecyclerView = getRootView()
                .findViewById(R.id.vr_top_hot_recycler_view);
        LinearLayoutManager manager = new GridLayoutManager(getHostContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        hotRecyclerView.setLayoutManager(manager);
        hotRecyclerView.setAdapter(hotAdapter);

        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    VRBean b = hotAdapter.getData().get(position);
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""),
                            String.valueOf(b.getName()));
                        MobclickAgent.onEvent(getHostContext(),
                            Strings.decode(""), map);
                    }
                    openVrBean(b);
                }
            }
        });

        // Loads the next hot page and the next banner page. bannerRefreshing makes the hot
        // callback show a confirmation toast.
        getRootView().findViewById(R.id.vr_top_banner_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""),
                            Strings.decode(""));
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                    bannerRefreshing = true;
                    loadHotScenic();
                    loadBannerScenic();
                }
            }
        });

        // Stays hidden until loadHotScenic gets a non-empty page.
        this.setHotContentVisible(false);
    }

    /**
     * Fetches banner page pageNo. A non-empty page shows the banner and advances the counter. An
     * empty page after page 1 wraps back to page 1 and asks again without touching the banner.
     * Example: pages 1 and 2 have items and page 3 is empty, so the third call refetches page 1.
     * An empty page 1 only clears the entries, and the recursion stops there because pageNo is
     * already 1. Failures leave the banner as it was.
     */
    private void loadBannerScenic() {
        ScenicApi.requestVrScenicList("" + pageNo,
            Strings.decode(""),
            new ResultCallback() {
                @Override
                public void onResult(ApiResult res, Object tag) {
                    if (res.isSucceed() && tag.equals(Strings.decode(""))) {
                        VRScenicResult vrScenicResult = (VRScenicResult) res;
                        List<VRBean> beans = new ArrayList<>();

                        for (int i = 0; i < vrScenicResult.data.length; i++) {
                            VRBean vrBean = new VRBean();
                            vrBean.setId(vrScenicResult.data[i].id);
                            vrBean.setName(vrScenicResult.data[i].title);
                            vrBean.setPicture(vrScenicResult.data[i].poster);
                            vrBean.setUrl(vrScenicResult.data[i].url);
                            vrBean.setDetail(vrScenicResult.data[i].intro);
                            if (StringUtils.isEmpty(vrScenicResult.data[i].star)) {
                                vrBean.setVr_level(0.0F);
                            } else {
                                vrBean.setVr_level(vrScenicResult.data[i].star);
                            }
                            if (!StringUtils.isEmpty(vrScenicResult.data[i].tag)) {
                                List<BaseBean> list = new ArrayList<>();
                                for (int j = 0; j < vrScenicResult.data[i].tag.size(); j++) {
                                    DozenBean dozenBean = new DozenBean();
                                    dozenBean.setName(vrScenicResult.data[i].tag.get(j));
                                    list.add(dozenBean);
                                }
                                vrBean.setLabelList(list);
                            }
                            if (vrScenicResult.data[i].attr == 3) {
                                vrBean.setType(3);
                            } else {
                                vrBean.setType(2);
                            }
                            beans.add(vrBean);
                        }
                        if (beans.size() > 0) {
                            setBannerContentVisible(true);
                            pageNo++;
                        } else {
                            if (pageNo > 1) {
                                pageNo = 1;
                                loadBannerScenic();
                                return;
                            }
                        }
                        setBannerList(beans);
                    }
                }
            }, Strings.decode(""));
    }

    /**
     * Finds the banner views and installs a page-click handler. The handler reads the VRBean back
     * from the entry's value and skips null values.
     */
    private void initBanner() {
        bannerContent = getRootView().findViewById(
                R.id.view_vr_top_banner_content);
        bannerBeans = new ArrayList<>();
        bannerView = getRootView().findViewById(R.id.vr_top_banner_show);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setShowLeftAndRightPage(30, false, new LeftTransformer());
        bannerView.setOnPageClickListener(new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(BannerEntry entry, int position) {
                if (!ClickUtil.isFastClick()) {
                    VRBean b = (VRBean) entry.getValue();
                    if (StringUtils.isNotNull(b)) {
                        if (AppConfig.umengEnabled) {
                            Map<String, String> map = new HashMap<>();
                            map.put(Strings.decode(""),
                                    String.valueOf(b.getName()));
                            MobclickAgent.onEvent(getHostContext(),
                                    Strings.decode(""), map);
                        }
                        openVrBean(b);
                    }
                }
            }
        });
        // Hidden until loadBannerScenic receives items.
        this.setBannerContentVisible(false);
    }

    /**
     * Same flow as loadBannerScenic, driven by hotPageNo, plus a people field. A non-empty page
     * shows the grid, advances the counter and, after a refresh press, shows a toast. An empty
     * later page wraps back to page 1 and fetches again.
     */
    private void loadHotScenic() {
        ScenicApi.requestVrScenicDetail("" + hotPageNo,
            Strings.decode(""),
            new ResultCallback() {
                @Override
                public void onResult(ApiResult res, Object tag) {
                    if (res.isSucceed() && tag.equals(Strings.decode(""))) {
                        VRScenicResult vrScenicResult =
                            (VRScenicResult) res;
                        List<VRBean> beans = new ArrayList<>();
                        for (int i = 0; i < vrScenicResult.data.length; i++) {
                            VRBean vrBean = new VRBean();
                            vrBean.setId(vrScenicResult.data[i].id);
                            vrBean.setName(vrScenicResult.data[i].title);
                            vrBean.setPicture(vrScenicResult.data[i].poster);
                            vrBean.setUrl(vrScenicResult.data[i].url);
                            vrBean.setDetail(vrScenicResult.data[i].intro);
                            // An empty people value, or one equal to a fixed marker, is stored as
                            // an empty string, so the adapter only sees real values.
                            if (StringUtils.isEmpty(vrScenicResult.data[i].people) || vrScenicResult.data[i].people.equals(Strings.decode(""))) {
                                vrBean.setPeople("");
                            } else {
                                vrBean.setPeople(vrScenicResult.data[i].people);
                            }
                            if (StringUtils.isEmpty(vrScenicResult.data[i].star)) {
                                vrBean.setVr_level(0.0F);
                            } else {
                                vrBean.setVr_level(vrScenicResult.data[i].star);
                            }
                            if (!StringUtils.isEmpty(vrScenicResult.data[i].tag)) {
                                List<BaseBean> list = new ArrayList<>();
                                for (int j = 0; j < vrScenicResult.data[i].tag.size(); j++) {
                                    DozenBean dozenBean = new DozenBean();
                                    dozenBean.setName(vrScenicResult.data[i].tag.get(j));
                                    list.add(dozenBean);
                                }
                                vrBean.setLabelList(list);
                            }
                            if (vrScenicResult.data[i].attr == 3) {
                                vrBean.setType(3);
                            } else {
                                vrBean.setType(2);
                            }
                            beans.add(vrBean);
                        }
                        if (beans.size() > 0) {
                            setHotContentVisible(true);
                        }
                        if (beans.size() > 0) {
                            if (bannerRefreshing) {
                                bannerRefreshing = false;
                                ToastUtils.show(Strings.decode(""));
                            }
                            setHotContentVisible(true);
                            hotPageNo++;
                        } else {
                            // Wraps around only after page 1, so an empty first page can't recurse
                            // endlessly. It still clears the grid through setHotList.
                            if (hotPageNo > 1) {
                                hotPageNo = 1;
                                loadHotScenic();
                                return;
                            }
                        }
                        setHotList(beans);
                    }
                }
            }, Strings.decode(""));
    }

    /**
     * Setting the behavior's offset to 0 moves the app bar back to its expanded position.
     * appBarLayout must sit directly in a CoordinatorLayout, or the layout-params cast throws.
     */
    private void resetAppBar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Sends one analytics event with the given position string, only when analytics is enabled.
     */
    private void reportEvent(String position) {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), String.valueOf(position));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
    }

    /**
     * Each load-more request fetches pageInfo.page, which addScenicItems has already advanced.
     * With setEnableLoadMoreIfNotFullPage(false), a first page that doesn't fill the screen
     * doesn't trigger more loads by itself.
     */
    private void initLoadMore() {
        //加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreScenic();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(enableLoadMore);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initExtra() {
    }

    /**
     * No page argument is needed, because loadScenicList reads the current page from pageInfo.
     */
    private void loadMoreScenic() {
        loadScenicList();
    }

    /**
     * Turns load-more back on (refreshAll turned it off) and marks the failure, so the footer
     * offers a retry. pageInfo is not advanced, so a retry asks for the same page.
     */
    private void showLoadFail() {
        //处理加载更多显示
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Page one replaces the list and later pages are appended. Fewer than 6 items counts as the
     * last page. Example: 4 items call loadMoreEnd and stop further loads, while 6 or more call
     * loadMoreComplete. Either way the page number advances.
     */
    private void addScenicItems(List<VRTTBean> vrttBeans) {
        //处理数据
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(vrttBeans);
        } else {
            adapter.addData(vrttBeans);
        }
        //处理加载更多显示
        if (vrttBeans.size() < 6) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageInfo.nextPage();
        if (showHint) {
            ToastUtils.show(Strings.decode(""));
            showHint = false;
        }
    }

    /**
     * Swaps in the new items, wraps each one as a VRBannerEntry, then selects page 1 as the
     * starting center. An empty list clears the carousel.
     */
    private void setBannerList(List<VRBean> data) {
        //先移除老的数据，然后设置新的数据
        this.bannerBeans.removeAll(this.bannerBeans);
        this.bannerBeans.clear();
        this.bannerBeans.addAll(data);
        List<BannerEntry> entries = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            entries.add(new VRBannerEntry(this.bannerBeans.get(i)));
        }
        bannerView.setEntries(entries);
        bannerView.selectCenterPage(1);
    }

    /**
     * Layout inflated by the base fragment. It must contain every view id that initView,
     * initHotList and initBanner look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.n_fragment_vr_scenic;
    }
}
