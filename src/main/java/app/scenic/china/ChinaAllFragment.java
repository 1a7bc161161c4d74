/*
 * Shows a paged, pull-to-refresh, two-column grid of scenic entries from ScenicApi and opens a
 * detail route when one is tapped. initData builds the list and page state, wires the views
 * through setupRecyclerView, then starts loading with resetAndLoad; those views come from
 * initView, so initView must run first. Pull-to-refresh, the empty-view retry and the first load
 * all go through resetAndLoad, and the load-more view goes through loadMore. Both paths use
 * pageInfo for the page number and end in loadScenicPage, whose callback hands the mapped entries
 * to handleList or reports failure through handleLoadFailed.
 */
package app.scenic.china;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.scenic.ScenicApi;
import app.scenic.adapter.ScenicStreetAdapter;
import app.scenic.data.Strings;
import com.app.main.widget.GridSpacingDecoration;
import com.app.main.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.res.ids.AppConfig;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.ToastUtils;
import app.res.ids.base.BaseFragment;

public class ChinaAllFragment extends BaseFragment {

  public static final String ARG_KEY = Strings.decode("");

  public RecyclerView recyclerView;
  public ScenicStreetAdapter adapter;
  public SwipeRefreshLayout swipeRefresh;
  public PageInfo pageInfo;
  public ImageView backToTopView;

  public Activity activity;
  public List<ScenicBean> scenicList;

  /**
   * Packs the country string into the arguments bundle under ARG_KEY, so it stays attached to the
   * fragment's arguments.
   */
  public static ChinaAllFragment newInstance(String country) {
    ChinaAllFragment fragment = new ChinaAllFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_KEY, country);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Returns the stored activity once initView has set it, and the application instance before
   * that.
   */
  @Override
  public Context getContext() {
    return null == activity ? MyApplication.getInstance():activity;
  }

  @Override
  public int getLayoutId() {
    return R.layout.n_fragment_china_all;
  }

  /**
   * scenicList and pageInfo must exist before setupRecyclerView builds the adapter on scenicList
   * and before resetAndLoad reads pageInfo.
   */
  @Override
  public void initData() {
    scenicList = new ArrayList<>();
    pageInfo = new PageInfo();
    setupRecyclerView();
    resetAndLoad();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    activity = getActivity();
    recyclerView = getRootView().findViewById(R.id.rv_china_all);
    swipeRefresh = getRootView().findViewById(R.id.refresh_china_all);
    backToTopView = getRootView().findViewById(R.id.look_world_to_top);
  }

  /**
   * A pull sets this and handleList clears it after showing its toast, so the toast follows only a
   * refresh that succeeds. Being static, it is shared by every instance of this fragment.
   */
  public static boolean refreshPending = false;

  /**
   * Sends pageInfo.page as a string. A result counts only if it succeeded and its tag matches;
   * each data entry is then copied field by field into a new ScenicBean, so an empty array gives
   * handleList an empty list. Any other result goes to handleLoadFailed.
   */
  public final void loadScenicPage() {
    ScenicApi.requestScenicPage(
            Strings.decode(""),
            pageInfo.page +"",
            Strings.decode(""),
            new ResultCallback() {
              @Override
              public void onResult(ApiResult result, Object tag) {
                if (result.isSucceed()&&tag.equals(Strings.decode(""))){
                  ScenicResult scenicResult = (ScenicResult) result;
                  List<ScenicBean> list = new ArrayList<>();
                  for (int i=0;i<scenicResult.data.length;i++){
                    ScenicBean scenicBean = new ScenicBean();
                    scenicBean.setId(scenicResult.data[i].id);
                    scenicBean.setRid(scenicResult.data[i].rid);
                    scenicBean.setScenicCount(scenicResult.data[i].scenic_count);
                    scenicBean.setDetail(scenicResult.data[i].intro);
                    scenicBean.setEnglishName(scenicResult.data[i].en_name);
                    scenicBean.setName(scenicResult.data[i].name);
                    scenicBean.setPicture(scenicResult.data[i].pic_path);
                    list.add(scenicBean);
                  }
                  LogUtil.log(Strings.decode("")+list.size());
                  handleList(list);
                }else {
                  handleLoadFailed();
                }
              }
            }, Strings.decode(""));
  }

  public final void setupRecyclerView() {
    adapter = new ScenicStreetAdapter(scenicList, getHostContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    //双列样式
    StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addItemDecoration(new GridSpacingDecoration(getHostContext(), 10.0f, 2));
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Holds one first fully visible position per span. Once scrolling settles with item 1
        // first in either column, span assignments are invalidated so the staggered layout
        // re-balances its two columns near the top.
        int[] firstVisibleItemPositions = new int[2];
        gridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
          gridLayoutManager.invalidateSpanAssignments();
        }
      }
    });
    adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
    setupRefresh();
    setupLoadMore();
    setupEmptyView();
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!ClickUtil.isFastClick()) {
          // The tapped entry is read from the adapter's current data by position.
          List<ScenicBean> list = ChinaAllFragment.this.adapter.getData();
          // The analytics event carries the entry's name; the + "" turns a null name into the text
          // null.
          if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), list.get(position).getName() + "");
            MobclickAgent.onEvent(getHostContext(),  Strings.decode(""), map);

          }
          ARouter.getInstance().build(Strings.decode(""))
                  .withSerializable(Strings.decode(""), list.get(position))
                  .navigation();
        }
      }
    });
    backToTopView.setVisibility(View.GONE);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Only the first span's last fully visible position is checked. At rest, position 7
          // shows the button, while 6 or lower hides it.
          int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPositions(new int[100])[0];
          if (lastVisibleItemPosition > 6) {
            if (backToTopView.getVisibility() == View.GONE) {
              backToTopView.setVisibility(View.VISIBLE);
            }
          } else {
            backToTopView.setVisibility(View.GONE);
          }
        }
      }
    });

    //置顶按钮点击事件
    backToTopView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
          // The button is hidden at once instead of waiting for the idle scroll check.
          recyclerView.scrollToPosition(0);
          backToTopView.setVisibility(View.GONE);
        }
      }
    });
  }

  public final void setupEmptyView() {
    View emptyView = LayoutInflater.from(getHostContext())
            .inflate(R.layout.view_net_data_empty, recyclerView, false);
    emptyView.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
          resetAndLoad();
        }
      }
    });
    adapter.setEmptyView(emptyView);
  }

  /**
   * With auto load-more off, reaching the end does not fetch on its own, and the next page is
   * requested from the load-more view. loadMoreEnabled is read only here, during setup.
   */
  public final void setupLoadMore() {
    adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadMore();
      }
    });
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(loadMoreEnabled);
    adapter.getLoadMoreModule().setAutoLoadMore(false);
  }

  public final void setupRefresh() {
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshPending = true;
        resetAndLoad();
      }
    });
    swipeRefresh.setColorSchemeColors(Color.parseColor(Strings.decode("")));

  }

  public final void loadMore() {
    loadScenicPage();
  }

  public static boolean loadMoreEnabled = true;

  /**
   * Re-enables the load-more that resetAndLoad turned off and marks it failed. pageInfo is left
   * unchanged, so a retry asks for the same page.
   */
  public final void handleLoadFailed() {
    swipeRefresh.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    adapter.getLoadMoreModule().loadMoreFail();
  }


  /**
   * A first page replaces the adapter data and later pages are appended. Fewer than 10 entries
   * means the last page: 7 calls loadMoreEnd, while 10 calls loadMoreComplete so another page can
   * follow. pageInfo advances only here, after a successful result.
   */
  public final void handleList(List<ScenicBean> list) {
    swipeRefresh.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    if (pageInfo.isFirstPage()) {
      LogUtil.log(Strings.decode(""));
      adapter.setList(list);
    } else {
      adapter.addData(list);
    }
    if (list.size() < 10) {
      adapter.getLoadMoreModule().loadMoreEnd();
    } else {
      adapter.getLoadMoreModule().loadMoreComplete();
    }
    pageInfo.nextPage();
    if (refreshPending) {
      ToastUtils.show(Strings.decode(""));
      refreshPending = false;
    }
  }

  /**
   * Load-more is turned off before the reset so it cannot request a page while the first page
   * loads. handleList or handleLoadFailed turn it back on.
   */
  public final void resetAndLoad() {
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    pageInfo.reset();
    loadScenicPage();
  }

}
