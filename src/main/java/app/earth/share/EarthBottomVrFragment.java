/*
 * Shows a vertical, paged list of scenic and VR entries fetched through ScenicApi and opens the
 * tapped entry through ARouter. initView must run first, because initData builds the list and page
 * state, then initRecyclerView dereferences the RecyclerView that initView looked up, and only
 * then is the first page requested. Each response is turned into VRVideoMultiItem rows and handed
 * to onDataLoaded, which replaces or appends rows and advances the shared PageInfo. A failed
 * response goes to onLoadFailed instead. Clicks branch on the scenic type; type 3 additionally
 * checks login state and a stored unlock counter before opening.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scenic.adapter.VideoListAdapter;
import app.scenic.data.Strings;
import app.common.code.ResultCodeMapper;
import app.common.dialog.VrVideoUseDialog;
import app.net.scenic.ScenicApi;
import app.res.ids.callback.DialogCallback;
import com.app.main.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.res.ids.net.ResultCallback;
import app.res.ids.net.ApiResult;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.AppContext;
import app.res.ids.AppConfig;
import app.res.ids.base.BaseFragment;
import app.res.user.api.UserSession;

public class EarthBottomVrFragment extends BaseFragment {
    /**
     * newInstance stores its content argument in the fragment's arguments Bundle under this key.
     */
    public static final String KEY_ARG = Strings.decode("");

    public Activity activity;
    public RecyclerView recyclerView;
    public List<VRVideoMultiItem> items;

    public PageInfo pageInfo;

    public VideoListAdapter adapter;
    /**
     * Static, so the value is shared by every instance of this fragment; initLoadMore reads it
     * once to decide whether reaching the list end triggers loading automatically.
     */
    public static boolean loadMoreEnabled = true;

    /**
     * Builds the fragment with its argument Bundle already attached, so the argument survives when
     * the system recreates the fragment.
     */
    public static EarthBottomVrFragment newInstance(String content) {
        EarthBottomVrFragment fragment = new EarthBottomVrFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ARG, content);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Falls back to the application instance while activity is still null, for example before
     * initView has stored it, so callers get a non-null Context in that case.
     */
    @Override
    public Context getContext() {
        return activity == null ? MyApplication.getInstance() : activity;
    }

    /**
     * items and pageInfo must exist before initRecyclerView, because the adapter wraps items and
     * loadData reads pageInfo.page.
     */
    @Override
    public void initData() {
        items = new ArrayList<>();
        pageInfo = new PageInfo();
        initRecyclerView();
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        recyclerView = getRootView().findViewById(R.id.rv_earth_bottom_vr);
    }

    /**
     * Wires the adapter, layout, load-more footer, empty view and click handling; loadData has not
     * run yet, so the list starts empty.
     */
    public final void initRecyclerView() {
        adapter = new VideoListAdapter(items, getHostContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //设置加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        //增加空白视图
        initEmptyView();
        //监听加载回调
        initLoadMore();

        // Rapid repeat taps are dropped by ClickUtil; position indexes the adapter's current data,
        // which onDataLoaded fills.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    VRVideoMultiItem item = EarthBottomVrFragment.this.adapter.getData().get(position);
                    String title = "";
                    // A type other than 1, 2 or 3 opens nothing and leaves title empty, yet the
                    // analytics event below is still sent with that empty title.
                    switch (item.getScenicType()) {
                        case 1:
                            title = item.getScenicStreetBean().getName();
                            // Logged-in users open the entry's URL; others are routed elsewhere
                            // with a fixed extra instead of the entry's data.
                            if (UserSession.isLogin()) {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""), item.getScenicStreetBean().getUrl())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""), Strings.decode(""))
                                        .navigation();
                            }
                            break;

                        case 2:
                            title = item.getVrBean().getName();
                            ARouter.getInstance().build(Strings.decode(""))
                                    .withString(Strings.decode(""), item.getVrBean().getUrl())
                                    .withString(Strings.decode(""), item.getVrBean().getName())
                                    .navigation();
                            break;

                        case 3:
                            title = item.getVrVideoBean().getName();
                            openVrVideo(item);
                            break;
                    }

                    // Analytics events fire only when umengEnabled is set; the event value ends
                    // with the tapped entry's title.
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap();
                        map.put(Strings.decode(""), Strings.decode("") + title);
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                }
            }
        });
    }

    /**
     * The retry button re-runs loadData with the current page number. Because the page only
     * advances on success, a retry after a failed first load requests the same page again.
     */
    public final void initEmptyView() {
        View view = LayoutInflater.from(getHostContext())
                .inflate(R.layout.view_net_data_empty, recyclerView, false);
        view.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    loadData();
                }
            }
        });
        adapter.setEmptyView(view);

    }

    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(loadMoreEnabled);
        // With false, a first page too short to fill the screen does not trigger a follow-up
        // request on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Needs no page argument: onDataLoaded has already advanced pageInfo, so loadData requests the
     * following page.
     */
    public final void loadNextPage() {
        loadData();
    }

    /**
     * The page counter is left unchanged, so the retry offered by the failed footer fetches the
     * same page again.
     */
    public final void onLoadFailed() {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * isFirstPage is checked before nextPage runs, so the first successful response replaces the
     * list and later responses append to it.
     */
    public final void onDataLoaded(List<VRVideoMultiItem> data) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // Fewer than 10 rows is taken as the last page. For example, a page of 7 rows ends
        // loading, while 10 rows keeps load-more active. An empty first page leaves the list
        // empty, so the empty view shows.
        if (data.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageInfo.nextPage();
    }

    /**
     * Logged-in users go straight to the player unless navigateIfNotLoggedIn returns true.
     * Logged-out users are limited by a stored counter. With the defaults (count 0, max 1), the
     * first attempt shows the dialog; after one confirm the count is 1, so 1 >= 1 routes away
     * instead.
     */
    public final void openVrVideo(VRVideoMultiItem item) {
        if (UserSession.isLogin()) {
            if (WorldConstant.navigateIfNotLoggedIn()) return;
            ARouter.getInstance().build(Strings.decode(""))
                    .withString(Strings.decode(""), item.getVrVideoBean().getUrl())
                    .withString(Strings.decode(""), item.getVrVideoBean().getName()).navigation();
        } else {
            int maxUnlock = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 1);
            int unlockCount = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 0);
            if (unlockCount >= maxUnlock) {
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), Strings.decode(""))
                        .navigation();
            } else {
                // 显示对话框通知
                showUnlockDialog(item, maxUnlock, unlockCount);
            }
        }
    }

    /**
     * unlockCount is the value read when the dialog opened. Confirming writes that value plus one
     * and opens the video. Cancel only records an event, and dismiss does nothing.
     */
    public final void showUnlockDialog(VRVideoMultiItem item, int maxUnlock, int unlockCount) {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
        VrVideoUseDialog dialog = new VrVideoUseDialog(getActivity());
        dialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                }

                // The counter is written before navigation, so the next openVrVideo call already
                // sees the used unlock.
                PrefUtil.putInt(AppContext.getInstance(), Strings.decode(""), unlockCount + 1);
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), item.getVrVideoBean().getUrl())
                        .withString(Strings.decode(""), item.getVrVideoBean().getName())
                        .navigation();
            }

            @Override
            public void onCancel() {
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap();
                    map.put(Strings.decode(""), Strings.decode(""));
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
     * The page number is sent as a string. The callback converts each returned record into one
     * row, or calls onLoadFailed if the result did not succeed or carries an unexpected tag.
     */
    public final void loadData() {
        ScenicApi.requestScenicNearby(Strings.decode(""), pageInfo.page + "", Strings.decode(""), new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object tag) {
                List<VRVideoMultiItem> data = new ArrayList<>();
                if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                    ScenicResult scenicResult = (ScenicResult) result;
                    // An empty data array produces an empty list, which onDataLoaded treats as the
                    // last page.
                    for (int i = 0; i < scenicResult.data.length; i++) {
                        VRVideoMultiItem vrVideoMultiItem = new VRVideoMultiItem();
                        ScenicBean vrBean = new ScenicBean();
                        vrBean.setId(scenicResult.data[i].id);
                        // Every row gets the same local app icon rather than an icon from the
                        // response.
                        vrBean.setIcon(R.mipmap.app_icon_v3);
                        vrBean.setName(scenicResult.data[i].name);
                        vrBean.setCcid(scenicResult.data[i].ccid);
                        vrBean.setRid(scenicResult.data[i].rid);
                        vrBean.setScenicGradeName(scenicResult.data[i].nickname);
                        vrBean.setSid(scenicResult.data[i].sid);
                        vrBean.setViewCount(scenicResult.data[i].view_count);
                        vrBean.setLocation(scenicResult.data[i].address);
                        vrBean.setUrl(scenicResult.data[i].url);
                        vrBean.setPicture(scenicResult.data[i].imgurl);
                        vrBean.setPicThumb(scenicResult.data[i].headerimg);
                        vrBean.setScenicCount(scenicResult.data[i].scenic_count);
                        vrBean.setDetail(scenicResult.data[i].intro);
                        vrBean.setEnglishName(scenicResult.data[i].en_name);
                        // people is turned into its string form before being stored as the tip
                        // text.
                        vrBean.setTip(scenicResult.data[i].people + "");
                        vrBean.setPicUrlList(scenicResult.data[i].pic_thumb_arr);
                        // The same bean is stored in all four slots, so whichever getter the click
                        // handler uses for the row's type returns this record.
                        vrVideoMultiItem.setScenicStreetBean(vrBean);
                        vrVideoMultiItem.setVideoBean(vrBean);
                        vrVideoMultiItem.setVrVideoBean(vrBean);
                        vrVideoMultiItem.setVrBean(vrBean);

                        vrVideoMultiItem.setScenicType(scenicResult.data[i].type);
                        // scenicType drives click routing, while the item type mapped by
                        // ResultCodeMapper drives the adapter's row layout. A span size of 1 gives
                        // each row a single column.
                        vrVideoMultiItem.setItemType(ResultCodeMapper.toItemType(scenicResult.data[i].type));
                        vrVideoMultiItem.setSpanSize(1);

                        data.add(vrVideoMultiItem);
                    }
                    LogUtil.log(Strings.decode("") + data.size());
                    onDataLoaded(data);
                } else {
                    onLoadFailed();
                }
            }
        }, Strings.decode(""));
    }

    /**
     * Supplies the layout whose root view initView searches for the RecyclerView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.g_fragment_earth_bottom_vr;
    }
}
