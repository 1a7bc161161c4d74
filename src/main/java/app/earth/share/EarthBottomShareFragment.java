/*
 * Shows a vertically scrolling, paged list of scenic entries fetched by a nearby-scenic request,
 * and routes each tapped entry to a screen chosen by its scenic type. loadData requests the page
 * held in pageInfo; on success the response records become list items that addPageData either
 * replaces or appends, then advances the page, while a failure leaves the page unchanged so a
 * retry asks for the same one. Type-3 video items are gated: VIP users go through a login check,
 * others through a stored trial counter and an unlock dialog. initView must run before initData,
 * because building the list needs the RecyclerView it looks up.
 */
package app.earth.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scenic.data.Strings;
import app.common.code.ResultCodeMapper;
import app.common.dialog.VrVideoUseDialog;
import app.net.scenic.ScenicApi;
import app.scenic.adapter.VideoListAdapter;
import com.app.main.widget.LoadMoreView;
import app.res.user.api.UserSession;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.callback.DialogCallback;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.PrefUtil;

public class EarthBottomShareFragment extends BaseFragment {

    /**
     * Key under which newInstance stores its string argument in the fragment's arguments bundle.
     */
    public static final String ARG_KEY = Strings.decode("");
    /**
     * Static, so shared by every instance; it is read only when setupLoadMore runs, so changing it
     * later does not affect a list already set up.
     */
    public static boolean loadMoreEnabled = true;
    public Activity activity;
    public RecyclerView recyclerView;
    public List<VRVideoMultiItem> items;
    public VideoListAdapter adapter;
    public PageInfo pageInfo;

    @Override
    public int getLayoutId() {
        return R.layout.i_fragment_earth_bottom_share;
    }

    @Override
    public Context getContext() {
        // activity is assigned only in initView, so until then the application instance is
        // returned instead of null.
        return activity == null ? MyApplication.getInstance() : activity;
    }

    public static EarthBottomShareFragment newInstance(String param) {
        EarthBottomShareFragment fragment = new EarthBottomShareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Both must exist before the next two calls: the adapter is built on items, and loadData
        // reads pageInfo.page.
        items = new ArrayList<>();
        pageInfo = new PageInfo();
        setupRecyclerView();
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        recyclerView = getRootView().findViewById(R.id.rv_earth_bottom_share);
    }

    //初始化列表
    public final void setupRecyclerView() {
        // The adapter must be created before setupEmptyView and setupLoadMore, which both
        // configure it.
        adapter = new VideoListAdapter(items, getHostContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        setupEmptyView();
        setupLoadMore();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    // Reads the fragment's adapter field explicitly, because the listener's own
                    // adapter parameter shadows that name.
                    VRVideoMultiItem item = EarthBottomShareFragment.this.adapter.getData().get(position);
                    String name = "";
                    // name only feeds the analytics label; a scenic type other than 1, 2 or 3
                    // navigates nowhere and leaves name empty, yet the event is still logged.
                    switch (item.getScenicType()) {
                        case 2:
                            name = item.getVrBean().getName();
                            ARouter.getInstance().build(Strings.decode(""))
                                    .withString(Strings.decode(""), item.getVrBean().getUrl())
                                    .withString(Strings.decode(""), item.getVrBean().getName())
                                    .navigation();
                            break;
                        case 3:
                            name = item.getVrVideoBean().getName();
                            openVideo(item);
                            break;
                        case 1:
                            name = item.getScenicStreetBean().getName();
                            // Non-VIP users are sent to a different route with a fixed extra
                            // instead of the street URL.
                            if (UserSession.isVip()) {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""), item.getScenicStreetBean().getUrl())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""), Strings.decode(""))
                                        .navigation();
                            }
                            break;
                    }
                    // Analytics events are sent only when the umeng flag is on; navigation above
                    // happens either way.
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), Strings.decode("") + name);
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                }
            }
        });
    }

    //构造空数据显示view
    public final void setupEmptyView() {
        View view = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty, recyclerView, false);
        view.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads the current page, since pageInfo is advanced only after a
                // successful load.
                if (!ClickUtil.isFastClick()) {
                    loadData();
                }
            }
        });
        adapter.setEmptyView(view);
    }

    //设置加载更多
    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // With auto load enabled, scrolling to the footer calls loadNextPage without a tap.
        adapter.getLoadMoreModule().setAutoLoadMore(loadMoreEnabled);
        // A first page that does not fill the screen does not trigger loading the next one on its
        // own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void loadNextPage() {
        loadData();
    }

    //加载更多结束操作
    public final void showLoadFailed() {
        // Re-enabling first lets the footer show its failed state and accept another load attempt.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    //添加数据到界面
    public final void addPageData(List<VRVideoMultiItem> data) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // The first page replaces the whole list, so a reload from the empty view does not
        // duplicate rows; later pages are appended.
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // A page with fewer than 10 items ends paging: 7 items calls loadMoreEnd and no further
        // requests follow, while 10 items marks the load complete and lets the next scroll fetch
        // another page.
        if (data.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Advanced only on success, so the next loadData asks for the following page.
        pageInfo.nextPage();
    }

    public final void showUnlockDialog(VRVideoMultiItem itemData, int maxCount, int count) {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
        VrVideoUseDialog dialog = new VrVideoUseDialog(getActivity());
        dialog.setListener(new DialogCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
            }

            @Override
            public void onConfirm() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }
                // Only confirming uses up a trial; cancelling or dismissing leaves the stored
                // count unchanged.
                PrefUtil.putInt(AppContext.getInstance(), Strings.decode(""), count + 1);
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), itemData.getVrVideoBean().getUrl())
                        .withString(Strings.decode(""), itemData.getVrVideoBean().getName())
                        .navigation();
            }
        });
        dialog.show();
    }

    //打开视频
    public final void openVideo(VRVideoMultiItem itemData) {
        if (UserSession.isVip()) {
            // When this check returns true the method stops, so the video route is not opened.
            if (WorldConstant.navigateIfNotLoggedIn()) {
                return;
            }
            ARouter.getInstance().build(Strings.decode(""))
                    .withString(Strings.decode(""), itemData.getVrVideoBean().getUrl())
                    .withString(Strings.decode(""), itemData.getVrVideoBean().getName())
                    .navigation();
        } else {
            // With nothing stored, maxCount is 1 and count is 0, so 0 < 1 shows the unlock dialog;
            // once count reaches maxCount, the user is routed away instead.
            int maxCount = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 1);
            int count = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 0);
            if (count >= maxCount) {
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), Strings.decode(""))
                        .navigation();
                return;
            }
            showUnlockDialog(itemData, maxCount, count);
        }

    }

    public final void loadData() {
        // The page number goes out as a string; because pageInfo changes only in addPageData,
        // repeated calls before a success request the same page.
        ScenicApi.requestScenicNearby(Strings.decode(""), "" + pageInfo.page,
                Strings.decode(""), new ResultCallback() {
                    @Override
                    public void onResult(ApiResult apiResult, Object tag) {

                        List<VRVideoMultiItem> list = new ArrayList<>();
                        // Both a successful result and a matching tag are required; anything else
                        // goes to showLoadFailed and the page stays where it was.
                        if (apiResult.isSucceed() && tag.equals(Strings.decode(""))) {
                            ScenicResult data = (ScenicResult) apiResult;
                            // A successful but empty response still reaches addPageData with an
                            // empty list, which on the first page shows the empty view and, at
                            // size 0, ends paging.
                            for (int i = 0; i < data.data.length; i++) {
                                VRVideoMultiItem item = new VRVideoMultiItem();
                                ScenicBean info = new ScenicBean();
                                info.setId(data.data[i].id);
                                // Every item gets the same local icon; the remote images come from
                                // imgurl and headerimg below.
                                info.setIcon(R.mipmap.app_icon_v3);
                                info.setName(data.data[i].name);
                                info.setCcid(data.data[i].ccid);
                                info.setRid(data.data[i].rid);
                                info.setScenicGradeName(data.data[i].nickname);
                                info.setSid(data.data[i].sid);
                                info.setViewCount(data.data[i].view_count);
                                info.setLocation(data.data[i].address);
                                info.setUrl(data.data[i].url);
                                info.setPicture(data.data[i].imgurl);
                                info.setPicThumb(data.data[i].headerimg);
                                info.setScenicCount(data.data[i].scenic_count);
                                info.setDetail(data.data[i].intro);
                                info.setEnglishName(data.data[i].en_name);
                                // people is turned into text by string concatenation before being
                                // stored as the tip.
                                info.setTip(data.data[i].people + "");
                                info.setPicUrlList(data.data[i].pic_thumb_arr);
                                // The one bean fills all four slots, so whichever scenic type the
                                // click handler switches on, the bean it reads is present.
                                item.setScenicStreetBean(info);
                                item.setVideoBean(info);
                                item.setVrVideoBean(info);
                                item.setVrBean(info);
                                item.setScenicType(data.data[i].type);
                                // The adapter's view type is derived from the scenic type, while
                                // the raw type is kept separately for the click switch.
                                item.setItemType(ResultCodeMapper.toItemType(data.data[i].type));
                                item.setSpanSize(1);
                                list.add(item);
                            }
                            LogUtil.log(Strings.decode("") + list.size());
                            addPageData(list);
                        } else {
                            showLoadFailed();
                        }
                    }
                }, Strings.decode(""));
    }
}
