/*
 * Shows a paged two-column list of scenic spots for the city carried in the fragment arguments,
 * and opens a route when an item is tapped. initData reads the ScenicBean; creates the list, the
 * page state and the loading dialog; wires up the RecyclerView and adapter; then calls reload.
 * reload resets pageInfo and requests a page through ScenicApi.requestScenicSearch. The callback
 * maps the response into ScenicBeans and passes them to onDataLoaded, which replaces or appends
 * data and advances the page, or else calls onLoadFailed. Swipe refresh, the empty-view retry
 * button and the load-more footer all re-enter this same request path.
 */
package app.ui.worldcity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.res.ids.location.LocationHelper;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.net.scenic.ScenicApi;
import app.scenic.adapter.ScenicCityAdapter;
import app.scenic.data.Strings;
import com.app.main.widget.GridSpacingDecoration;
import com.app.main.widget.LoadMoreView;
import app.common.base.dialog.LoadingDialog;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;

public class WorldCityFragment extends BaseFragment {

    public Activity activity;
    public static final String SCENIC_ARG = Strings.decode("");
    /**
     * Static, so it is shared by every instance of this fragment. It is set by a swipe refresh and
     * cleared only after a successful load shows its toast.
     */
    public static boolean showRefreshTip = false;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public ScenicCityAdapter adapter;
    public ScenicBean scenic;
    public List<ScenicBean> scenicList;
    public SwipeRefreshLayout swipeRefresh;
    public PageInfo pageInfo;
    /**
     * Read once in setupLoadMore, so changing it later does not affect an adapter that is already
     * set up.
     */
    public static boolean loadMoreEnabled = true;

    public WorldCityFragment() {
        // Required empty public constructor
    }

    @Override
    public  Context getContext()
    {
        // Falls back to the application instance while activity is still null, which is before
        // initView has stored it.
        return activity == null ? MyApplication.getInstance() : activity;
    }
    public static WorldCityFragment newInstance(ScenicBean scenic) {
        WorldCityFragment f = new WorldCityFragment();

        Bundle args = new Bundle();
        // initData reads the bean back from the arguments under this same key.
        args.putSerializable(SCENIC_ARG, scenic);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l_fragment_world_city;
    }

    @Override
    public void initData() {
        // Requires the arguments set by newInstance. It also relies on initView having run first,
        // because setupRecyclerView uses the recyclerView and swipeRefresh fields assigned there.
        scenic = (ScenicBean) getArguments().getSerializable(SCENIC_ARG);
        scenicList = new ArrayList<>();
        pageInfo = new PageInfo();
        loadingDialog = new LoadingDialog(getActivity());
        // scenicList, pageInfo and loadingDialog must exist before this call, because the adapter
        // wraps scenicList and reload reads pageInfo and the adapter.
        setupRecyclerView();
        reload();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        recyclerView = getRootView().findViewById(R.id.rv_world_city);
        swipeRefresh = getRootView().findViewById(R.id.refresh_world_city);
    }

    public final void setupRecyclerView() {
        adapter = new ScenicCityAdapter(scenicList, getHostContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items around by itself, so gaps are
        // handled only by the scroll listener below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingDecoration(getHostContext(), 10F, 2));
        // Reassigns spans once scrolling stops with the second item fully visible at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // One slot per column, matching the span count of 2 given to the layout manager.
            int[] positions = new int[2];

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                layoutManager.findFirstCompletelyVisibleItemPositions(positions);

                // positions holds, for each column, the first fully visible adapter position. For
                // example, {0, 1} near the top triggers invalidation once scrolling is idle, while
                // {5, 6} further down does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        setupRefresh();
        setupLoadMore();
        setupEmptyView();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
                // Ignores taps that ClickUtil judges too close together, so a double tap does not
                // open the route twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // pos indexes the adapter's current data, which setList and addData keep up to
                // date.
                List<ScenicBean> data = adapter.getData();
                ARouter.getInstance()
                        .build(Strings.decode(""))
                        .withSerializable(Strings.decode(""), data.get(pos))
                        .navigation();
            }
        });
    }

    public final void setupEmptyView() {
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty, recyclerView, false);
        emptyView.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Unlike the first load from initData, a retry shows the loading dialog.
                // onDataLoaded or onLoadFailed dismisses it.
                loadingDialog.show();
                reload();
            }
        });
        adapter.setEmptyView(emptyView);
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        adapter.getLoadMoreModule().setAutoLoadMore(loadMoreEnabled);
        // With this off, the footer does not start a load when the first page does not fill the
        // screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the reload as started by the user so that onDataLoaded shows the toast on
                // success. A failed refresh leaves the flag set until the next success.
                showRefreshTip = true;
                reload();
            }
        });
        swipeRefresh.setColorSchemeColors(Color.parseColor(Strings.decode("")));
    }

    public final void loadNextPage() {
        requestScenicList();
    }

    public final void onLoadFailed() {
        loadingDialog.dismiss();
        swipeRefresh.setRefreshing(false);
        // Turns load-more back on after reload disabled it, then marks it failed so the footer can
        // retry. pageInfo is not advanced, so the retry asks for the same page.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    public final void onDataLoaded(List<ScenicBean> scenicList) {

        loadingDialog.dismiss();
        swipeRefresh.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Checked before nextPage below, so it describes the page that was just requested.
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(scenicList);
        } else {
            adapter.addData(scenicList);
        }
        // Fewer than 10 items ends loading more; otherwise the next page may follow.
        if (scenicList.size()<10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // A full page of exactly 10 keeps the footer active. If the following page returns 0
            // items, the size check ends loading at that point.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Advances even after a short last page; reload resets it.
        pageInfo.nextPage();

        if(showRefreshTip)
        {
            ToastUtils.show(Strings.decode(""));
            showRefreshTip=false;
        }
    }

    public final void reload() {
        // Disabling load-more first keeps the footer from requesting a later page while the first
        // one is loading. onDataLoaded and onLoadFailed turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        requestScenicList();
    }

    public final void requestScenicList() {
        Location location = LocationHelper.getLocation();
        // Latitude and longitude stay empty strings when no location is available, and are still
        // sent as empty values.
        String lng="",lat="";
        if(!StringUtils.isEmpty(location)){
             lng = ""+location.getLongitude();
             lat = ""+location.getLatitude();
        }
        // rid and keyword are always empty here. The page number comes from pageInfo as set by
        // reset or nextPage, and sort is a fixed decoded value.
        ScenicApi.requestScenicSearch("" + scenic.getCcid(), "", "",
                "" + pageInfo.page, Strings.decode(""), lat, lng,
                new ResultCallback() {

                    @Override
                    public void onResult(ApiResult result, Object tag) {
                        // A response whose tag does not match is handled like a failure and goes
                        // to onLoadFailed.
                        if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                            ScenicResult scenicResult = (ScenicResult) result;
                            List<ScenicBean> scenicList = new ArrayList<>();
                            // Copies each response entry into a ScenicBean: distance goes into
                            // location, pic_thumb into picture and intro into detail. An empty
                            // data array yields an empty list, and onDataLoaded then ends loading.
                            for (int i = 0; i < scenicResult.data.length; i++) {
                                ScenicBean scenic = new ScenicBean();
                                scenic.setId(scenicResult.data[i].id);
                                scenic.setName(scenicResult.data[i].name);
                                scenic.setCcid(scenicResult.data[i].ccid);
                                scenic.setRid(scenicResult.data[i].rid);
                                scenic.setScenicGradeName(scenicResult.data[i].scenic_grade_name);
                                scenic.setSid(scenicResult.data[i].sid);
                                scenic.setViewCount(scenicResult.data[i].view_count);
                                scenic.setLocation(scenicResult.data[i].distance);
                                scenic.setUrl(scenicResult.data[i].url);
                                scenic.setPicture(scenicResult.data[i].pic_thumb);
                                scenic.setScenicCount(scenicResult.data[i].scenic_count);
                                scenic.setDetail(scenicResult.data[i].intro);
                                scenic.setEnglishName(scenicResult.data[i].en_name);
                                scenicList.add(scenic);
                            }

                            LogUtil.log(Strings.decode("") + scenicList.size());
                            // This local list, not the scenicList field, is what gets passed on.
                            onDataLoaded(scenicList);
                        } else {
                            onLoadFailed();
                        }
                    }
                },
                Strings.decode(""));
    }
}
