/*
 * Runs the find/search screen: a search box limited to 10 characters, history and hot-search
 * fragments, and a paged result list backed by VideoListAdapter. Each edit restarts the search
 * from the first page through restartSearch, search and showResults. The adapter's load-more
 * module calls searchFromInput to append further pages, and pageInfo carries the page position
 * between these calls. Tapping a result saves a HistoryFindBean and routes by scenic type, while a
 * scenic selection inside a result only saves history. initData must run setupAdapter before
 * showDefaultState, because the latter reaches the adapter.
 */
package com.obtavio.northworld.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryFindBean;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;
import com.jalradex.commonbase.act.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.StringUtils;
import app.scenic.data.ScenicDataFactory;
import app.scenic.data.Strings;
import app.scenic.adapter.VideoListAdapter;
import app.home.fragment.HistoryFragment;
import app.home.fragment.ScenicFragment;
import com.app.main.widget.LoadMoreView;

@Route(path = "/stnewworld/find/search/act")
public class NWFindSearchAct extends CommonActivity {

    public EditText searchInput;
    public ImageView clearButton;
    public RecyclerView resultRecyclerView;
    public VideoListAdapter adapter;
    public List<VRVideoMultiItem> searchResults;
    /**
     * Static, so every instance shares it. It is read once in setupLoadMore to set auto load-more.
     */
    public static boolean loadMoreEnabled = true;
    public FrameLayout searchResultLayout;//搜索结果界面
    public LinearLayout emptyLayout;//搜索空布局
    /**
     * Current result page: restartSearch resets it and showResults advances it after every page.
     */
    public PageInfo pageInfo;


    @Override
    public int getLayoutId() {
        return R.layout.jh_activity_find_search;
    }


    @Override
    public void initData() {
        // 初始化数据列表
        searchResults = new ArrayList<>();

        // Created before showDefaultState, which resets it through restartSearch.
        pageInfo = new PageInfo();
        //输入限制10個字符
        int maxLength = 10;
        InputFilter[] contentFilters = new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        };
        // LengthFilter drops anything past 10 characters, so typing or pasting more text keeps
        // only what fits.
        searchInput.setFilters(contentFilters);

        setupListeners();
        showHistorySearch();
        showHotSearch();
        setupAdapter();
        // Runs after setupAdapter because restartSearch uses the adapter's load-more module.
        showDefaultState();
        findViewById(R.id.search_find_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        searchInput = findViewById(R.id.view_search_input_content);
        clearButton = findViewById(R.id.view_search_input_clear);
        resultRecyclerView = findViewById(R.id.search_find_scenic_rv);
        searchResultLayout = findViewById(R.id.search_find_show);
        emptyLayout = findViewById(R.id.search_city_search_empty_show);
    }

    /**
     * 回复到默认界面
     */
    public final void showDefaultState() {
        // An empty keyword puts an empty list on the first page, and with the adapter empty
        // showResults switches to the empty layout. The visibility calls below run afterwards and
        // restore the result container, so their order matters.
        restartSearch("");
        clearButton.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }


    public final void showHistorySearch() {

        FragmentTransaction transactionCompat = getSupportFragmentManager().beginTransaction();
        HistoryFragment findHistoryFragment = HistoryFragment.newInstance(Strings.decode(""));
        transactionCompat.replace(R.id.fl_search_find_history, findHistoryFragment);
        transactionCompat.commit();
    }

    public final void showHotSearch() {
        FragmentTransaction transactionCompat = getSupportFragmentManager().beginTransaction();
        ScenicFragment scenicFragment = ScenicFragment.newInstance(Strings.decode(""));
        transactionCompat.replace(R.id.fl_search_find_hot, scenicFragment);
        transactionCompat.commit();
    }

    public final void setupLoadMore() {
        // 设置加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reads the current text again. pageInfo is past the first page by now,
                // so the results are appended.
                searchFromInput();
            }
        });

        // 设置自动加载更多
        adapter.getLoadMoreModule().setAutoLoadMore(loadMoreEnabled);

        // 设置加载结束是否可点击
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    public final void setupListeners() {
        clearButton.setOnClickListener(view -> {
            // Fast repeat taps are ignored.
            if (!ClickUtil.isFastClick()) {
                // Setting empty text fires afterTextChanged, which restores the default state.
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit restarts from the first page; typing "ab" runs two
                // searches, for "a" and then for "ab".
                if (editable.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    restartSearch(editable.toString());
                } else {
                    showDefaultState();
                }
            }
        });
    }

    public final void setupAdapter() {
        adapter = new VideoListAdapter(searchResults, this);
        resultRecyclerView.setAdapter(adapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until text is entered.
        resultRecyclerView.setVisibility(View.GONE);

        // 设置点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                VRVideoMultiItem item = adapter.getData().get(position);
                HistoryFindBean historyFindBean = new HistoryFindBean();
                // Type 1 routes with the street bean's URL, and types 2 and 3 pass the URL and
                // name of the VR or VR-video bean. Any other type saves nothing and does not
                // navigate.
                switch (item.getScenicType()) {
                    case 1:
                        historyFindBean.setName(item.getScenicStreetBean().getName());
                        historyFindBean.setUrl(item.getScenicStreetBean().getUrl());
                        historyFindBean.setScenicType(item.getScenicType());
                        historyFindBean.save();
                        ARouter.getInstance().build(Strings.decode(""))
                                .withString(Strings.decode(""), item.getScenicStreetBean().getUrl())
                                .navigation();
                        break;
                    case 2:
                        historyFindBean.setName(item.getVrBean().getName());
                        historyFindBean.setUrl(item.getVrBean().getUrl());
                        historyFindBean.setScenicType(item.getScenicType());
                        historyFindBean.save();
                        ARouter.getInstance().build(Strings.decode(""))
                                .withString(Strings.decode(""), item.getVrBean().getUrl())
                                .withString(Strings.decode(""), item.getVrBean().getName())
                                .navigation();
                        break;
                    case 3:
                        historyFindBean.setName(item.getVrVideoBean().getName());
                        historyFindBean.setUrl(item.getVrVideoBean().getUrl());
                        historyFindBean.setScenicType(item.getScenicType());
                        historyFindBean.save();
                        ARouter.getInstance().build(Strings.decode(""))
                                .withString(Strings.decode(""), item.getVrVideoBean().getUrl())
                                .withString(Strings.decode(""), item.getVrVideoBean().getName())
                                .navigation();
                        break;
                }
            }
        });

        adapter.setOnScenicSelectListener(new VideoListAdapter.OnScenicSelectListener() {
            @Override
            public void onScenicSelected(ScenicBean scenicBean) {
                HistoryFindBean historyFindBean = new HistoryFindBean();
                historyFindBean.setName(scenicBean.getName());
                historyFindBean.setUrl(scenicBean.getUrl());
                // Saved with the fixed scenic type 1104 rather than the item's type, and no
                // navigation follows.
                historyFindBean.setScenicType(1104);
                historyFindBean.save();
            }
        });

        setupLoadMore();
    }

    public final void searchFromInput() {
        search(searchInput.getText().toString());
    }

    public final void search(String keyword) {
        // An empty keyword yields an empty list. Any non-empty keyword gets the list from
        // ScenicDataFactory.createScenicItems, which does not take the keyword.
        if (StringUtils.isEmpty(keyword)) {
            showResults(new ArrayList<>());
            return;
        }
        List<VRVideoMultiItem> results = ScenicDataFactory.createScenicItems();
        showResults(results);
    }

    public final void showResults(List<VRVideoMultiItem> results) {
        // Turned back on here after restartSearch turned it off, so load-more cannot fire while
        // the first page is being set.
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // The first page replaces the list and later pages append to it.
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(results);
        } else {
            adapter.addData(results);
        }
        // Fewer than 10 items ends paging: 7 results call loadMoreEnd, while 10 or more call
        // loadMoreComplete so another page can load.
        if (results.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();//加载结束
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();//完成
        }

        // With no new results, the empty layout shows only if the adapter holds nothing at all, so
        // an empty later page keeps the earlier results visible.
        if (StringUtils.isEmpty(results) || results.size() <= 0) {
            if (adapter.getData().size() <= 0) {//空布局
                searchResultLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchResultLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            searchResultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // Advances even after an empty page, so the next call is treated as a later page.
        pageInfo.nextPage();
    }

    public final void restartSearch(String keyword) {
        // Turned off before the reset, and showResults turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        pageInfo.reset();
        search(keyword);
    }

}
