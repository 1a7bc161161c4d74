/*
 * Shows a paged, vertical list of nearby scenic entries and opens the matching detail route when
 * one is tapped. initView finds the RecyclerView and initData creates the list state, then wires
 * the adapter, empty view and load-more before asking for the first page. Each response from
 * ScenicApi.requestScenicNearby is turned into VRVideoMultiItem rows and sent to showItems, or to
 * showLoadFailed if it fails. The PageInfo object is shared by every request and moves forward
 * only after a page is shown. The static helpers only pass calls on to the matching instance
 * methods.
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
import app.scenic.adapter.VideoListAdapter;
import app.common.code.ResultCodeMapper;
import app.net.scenic.ScenicApi;
import com.app.main.widget.LoadMoreView;
import app.res.ids.AppConfig;
import app.res.ids.base.BaseFragment;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.user.api.UserSession;

public class EarthBottomStreetFragment extends BaseFragment {
    /**
     * Bundle key that newInstance stores the caller's key under.
     */
    public static final String ARG_KEY = Strings.decode("");

    // 便捷方法的初始化
    public static EarthBottomStreetFragment newInstance(String key) {
        EarthBottomStreetFragment fragment = new EarthBottomStreetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    public RecyclerView recyclerView;
    public Activity activity;

    /**
     * Page cursor sent with every request. Only showItems moves it forward, so a failed or retried
     * request asks for the same page again.
     */
    public PageInfo pageInfo;

    // recyclerView相关数据
    public List<VRVideoMultiItem> items;
    /**
     * Built in setupRecyclerView over the items list, so items must exist before that call.
     */
    public VideoListAdapter adapter;
    /**
     * Static, so all instances share it. It is read only in setupLoadMore, so changing it later
     * does not affect an adapter that is already set up.
     */
    public static boolean enableLoadMore = true; // 是否加载更多

    @Override
    public int getLayoutId() {
        return R.layout.h_fragment_earth_bottom_street;
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when no activity has been stored yet, so callers
        // never get null here.
        return activity == null ?
                MyApplication.getInstance() :
                activity;
    }

    @Override
    public void initData() {
        // 初始化当前的数据
        items = new ArrayList<>();
        // Both must exist before setupRecyclerView and loadData, which read items and
        // pageInfo.page. This step also needs recyclerView to have been set by initView.
        pageInfo = new PageInfo();

        // 初始化recyclerView
        setupRecyclerView();

        // loadData
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the host activity so getContext can return it instead of the application context.
        activity = getActivity();
        recyclerView = getRootView().findViewById(R.id.rv_earth_bottom_street);

    }

    public final void setupRecyclerView() {
        // adapter初始化与设置
        adapter = new VideoListAdapter(items, getHostContext());
        recyclerView.setAdapter(adapter);
        // 会保持Item总数据量不变,就不会重新计算大小.可以提高RecyclerView的效率
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Replaces the library's default footer with the custom LoadMoreView for the loading,
        // ended and failed states.
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView()); // 加载样式

        // 空布局 与 加载更多
        setupEmptyView();
        setupLoadMore();

        // item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps that ClickUtil counts as too fast, so one tap cannot open the same
                // route twice.
                if (!ClickUtil.isFastClick()) {
                    // Reads from the adapter's current data, which setList and addData keep up to
                    // date, so the position matches what is shown.
                    VRVideoMultiItem videoItem = getAdapter(EarthBottomStreetFragment.this).getData().get(position);
                    String title = "";
                    // Each of these item types reads a different bean getter, but loadData stores
                    // the same ScenicBean in all of them. Any other type navigates nowhere but
                    // still logs the click with an empty title.
                    switch (videoItem.getScenicType()) {
                        case 1: {
                            title = videoItem.getScenicStreetBean().getName();
                            // Type 1 opens the entry's URL only for logged-in users. Otherwise it
                            // goes to another route with fixed extras.
                            if (UserSession.isLogin()) {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""),
                                                videoItem.getScenicStreetBean().getUrl()
                                        ).navigation();
                            } else {
                                ARouter.getInstance().build(Strings.decode(""))
                                        .withString(Strings.decode(""), Strings.decode(""))
                                        .navigation();
                            }
                        }
                        break;
                        case 2: {
                            title = videoItem.getVrBean().getName();

                            // Types 2 and 3 need no login check and pass both the entry URL and
                            // its name as route extras.
                            ARouter.getInstance().build(Strings.decode(""))
                                    .withString(Strings.decode(""), videoItem.getVrBean().getUrl())
                                    .withString(Strings.decode(""), videoItem.getVrBean().getName())
                                    .navigation();
                        }
                        break;
                        case 3: {
                            title = videoItem.getVrVideoBean().getName();

                            ARouter.getInstance()
                                    .build(Strings.decode(""))
                                    .withString(Strings
                                                    .decode(""),
                                            videoItem.getVrVideoBean().getUrl()
                                    )
                                    .withString(Strings
                                                    .decode(""),
                                            videoItem.getVrVideoBean().getName())
                                    .navigation();
                        }
                        break;
                    }
                    // 点击量统计
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), Strings.decode("") + title);
                        MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
                    }
                }
            }
        });
    }

    public final void setupEmptyView() {
        // Inflated against recyclerView with attachToRoot false, so it gets the parent's layout
        // params while the adapter decides when to show it.
        View emptyLayout = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty, recyclerView, false);
        emptyLayout.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Retrying reloads the current page, because pageInfo has not moved since the
                    // failed request.
                    retry(EarthBottomStreetFragment.this); // 重试
                }
            }
        });
        adapter.setEmptyView(emptyLayout);
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreRequest(EarthBottomStreetFragment.this); // 加载更多: 页码滚动
            }
        });
        // 可配置属性
        adapter.getLoadMoreModule().setAutoLoadMore(enableLoadMore);
        // Stops the library from firing load-more when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public static void onLoadMoreRequest(EarthBottomStreetFragment fragment) {
        // Load-more needs no page argument here; loadData reads the page that showItems last moved
        // pageInfo to.
        fragment.loadNextPage();
    }

    public final void loadNextPage() {
        loadData();
    }

    public static void onItemsLoaded(EarthBottomStreetFragment fragment, List<VRVideoMultiItem> items) {
        fragment.showItems(items);
    }

    public final void showItems(List<VRVideoMultiItem> items) {
        // Turns load-more back on before deciding the footer state below.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // 第一次加载直接出现数据覆盖
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            // isFirstPage is checked before nextPage() at the end of this method, so the first
            // response replaces the list and later ones are appended.
            adapter.setList(items);
        } else {
            // 不是第一次加载-新增
            adapter.addData(items);
        }
        // 当前页的数据数量 < 每页的数据数量 === 没有更多数据了
        if (items.size() < 10) {
            // For example, a page of 7 items ends paging and shows the end footer. A page of
            // exactly 10 keeps paging open, even if the next request then comes back empty.
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor moves only after a successful page, including the last one.
        pageInfo.nextPage();
    }

    public static void onLoadFailed(EarthBottomStreetFragment fragment) {
        fragment.showLoadFailed();
    }

    public final void showLoadFailed() {
        // loadMoreFail shows the failure footer, and tapping it asks again. pageInfo is left
        // alone, so the same page is requested.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    public static void retry(EarthBottomStreetFragment fragment) {
        fragment.loadData();
    }


    public final void loadData() {
        // The page number is sent as a string. The other arguments are fixed, and the result comes
        // back through the callback below.
        ScenicApi.requestScenicNearby(Strings.decode(""),
                pageInfo.page + "",
                Strings.decode(""),
                new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result, Object tag) {
                        List<VRVideoMultiItem> items = new ArrayList<>();
                        // A response counts as usable only if it succeeded and its tag equals the
                        // expected value. Any other case goes to onLoadFailed.
                        if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                            // 请求成功
                            ScenicResult scenicResult = (ScenicResult) result;
                            // Builds one row per server record in order. An empty data array gives
                            // an empty list, which showItems treats as the end of paging.
                            for (int i = 0; i < scenicResult.data.length; i++) {
                                VRVideoMultiItem videoItem = new VRVideoMultiItem();
                                ScenicBean bean = new ScenicBean();
                                bean.setId(scenicResult.data[i].id);
                                // Every row gets the same local app icon, whatever the record
                                // holds.
                                bean.setIcon(R.mipmap.app_icon_v3);
                                bean.setName(scenicResult.data[i].name);
                                bean.setCcid(scenicResult.data[i].ccid);
                                bean.setRid(scenicResult.data[i].rid);
                                bean.setScenicGradeName(scenicResult.data[i].nickname);
                                bean.setSid(scenicResult.data[i].sid);
                                bean.setViewCount(scenicResult.data[i].view_count);
                                bean.setLocation(scenicResult.data[i].address);
                                bean.setUrl(scenicResult.data[i].url);
                                bean.setPicture(scenicResult.data[i].imgurl);
                                bean.setPicThumb(scenicResult.data[i].headerimg);
                                bean.setScenicCount(scenicResult.data[i].scenic_count);
                                bean.setDetail(scenicResult.data[i].intro);
                                bean.setEnglishName(scenicResult.data[i].en_name);
                                // The people count is turned into text for the tip field.
                                bean.setTip(scenicResult.data[i].people + "");
                                bean.setPicUrlList(scenicResult.data[i].pic_thumb_arr);

                                // The same bean goes into all four slots, so whichever getter the
                                // click handler or adapter uses for this type, it sees this
                                // record.
                                videoItem.setScenicStreetBean(bean);
                                videoItem.setVideoBean(bean);
                                videoItem.setVrVideoBean(bean);
                                videoItem.setVrBean(bean);
                                videoItem.setScenicType(scenicResult.data[i].type);
                                // The raw type picks the branch in the click handler, while the
                                // adapter's view type is derived from it through ResultCodeMapper.
                                videoItem.setItemType(ResultCodeMapper.toItemType(scenicResult.data[i].type));
                                videoItem.setSpanSize(1);
                                items.add(videoItem);
                            }
                            LogUtil.log(Strings.decode("") + items.size());
                            onItemsLoaded(EarthBottomStreetFragment.this, items);
                        } else {
                            // Failed responses add no rows and leave the page cursor unchanged.
                            onLoadFailed(EarthBottomStreetFragment.this);
                        }
                    }
                },
                Strings.decode("")
        );

    }

    public static VideoListAdapter getAdapter(EarthBottomStreetFragment fragment) {
        // Gives the click listener the adapter that holds the displayed data.
        return fragment.adapter;
    }
}
