/*
 * Runs a city scenic-spot search screen where each edit of the input box, capped at 10 characters,
 * restarts a paged search. restartSearch resets paging and calls searchScenic, whose network
 * callback turns the response into ScenicBean items and hands them to showSearchResults. That
 * method either replaces or appends the adapter list, sets the load-more state and the result or
 * empty layout, then advances the page. Load-more requests the next page for the text still in the
 * box. Tapping a result saves a HistoryBean and navigates away. initData uses views bound in
 * initView, so initView must run first.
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

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryBean;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.StringUtils;
import com.jalradex.commonbase.act.CommonActivity;
import app.scenic.data.Strings;
import app.scenic.adapter.ScenicCityAdapter;
import app.net.scenic.ScenicApi;
import app.home.fragment.HistoryFragment;
import app.home.fragment.ScenicFragment;
import com.app.main.widget.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/stnewworld/search/city")
public class NWSearchCityScenicAct extends CommonActivity {

    public EditText searchInput;
    public ImageView searchClearButton;
    public RecyclerView scenicRecyclerView;
    public FrameLayout searchResultLayout;
    public LinearLayout searchEmptyLayout;
    public FrameLayout searchGoLayout;
    public List<ScenicBean> scenicList;
    public ScenicCityAdapter scenicAdapter;
    public PageInfo pageInfo;
    /**
     * Static, so the auto load-more setting is shared by every instance and applies when
     * initLoadMore runs.
     */
    public static boolean autoLoadMore = true;
    @Autowired
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.yt_activity_search_city_scenic;
    }

    @Override
    public void initData() {
        scenicList = new ArrayList<>();
        pageInfo = new PageInfo();
        // Input longer than 10 characters is cut off before it reaches the text watcher.
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        searchInput.setFilters(filters);

        initInputListeners();
        showHistoryFragment();
        showHotFragment();
        initRecyclerView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection runs before initData, so showHotFragment sees any keyword passed in the route
        // extras; otherwise it sees null.
        ARouter.getInstance().inject(this);

        searchGoLayout = findViewById(R.id.view_search_input_go);
        searchInput = findViewById(R.id.view_search_input_content);
        searchClearButton = findViewById(R.id.view_search_input_clear);
        scenicRecyclerView = findViewById(R.id.search_city_scenic_rv);
        searchResultLayout = findViewById(R.id.search_city_show);
        searchEmptyLayout  = findViewById(R.id.search_city_search_empty_show);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty box resets the screen, so text typed before leaving is still shown on
        // return.
        if (searchInput.length() == 0) {
            showInitialState();
        }
    }

    /*
     * 初始化搜索输入监听
     * */
    public final void initInputListeners(){
        searchGoLayout.setVisibility(View.GONE);

        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored.
                if(!ClickUtil.isFastClick()) {
                    // Clearing the text fires afterTextChanged with length 0, which calls
                    // showInitialState.
                    searchInput.setText("");
                }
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
                // Every keystroke starts a new first-page request for the full current text;
                // deleting the last character returns the screen to its initial state.
                if(editable.length() > 0){
                    searchClearButton.setVisibility(View.VISIBLE);
                    scenicRecyclerView.setVisibility(View.VISIBLE);
                    restartSearch(editable.toString());
                }else{
                    showInitialState();
                }
            }
        });
    }

    /*
     * 初始化搜索出来的景点列表
     * */
    public final void initRecyclerView(){
        scenicAdapter = new ScenicCityAdapter(scenicList, this);
        scenicRecyclerView.setAdapter(scenicAdapter);
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list stays hidden until the user types.
        scenicRecyclerView.setVisibility(View.GONE);
        scenicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    List<ScenicBean> scenics = scenicAdapter.getData();
                    /*保存历史记录*/
                    HistoryBean history = new HistoryBean();
                    // The history entry stores the spot's rid as its id.
                    history.setId(scenics.get(position).getRid());
                    history.setName(scenics.get(position).getName());
                    history.setUrl(scenics.get(position).getUrl());
                    history.save();
                    ARouter.getInstance()
                            .build(Strings.decode(""))
                            .withSerializable(Strings.decode(""), scenics.get(position)).navigation();
                    // Clearing the box after navigating resets the screen through the text
                    // watcher.
                    searchInput.setText("");
                }
            }
        });
        initLoadMore();
    }

    public final void initLoadMore(){

        scenicAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        scenicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page for whatever text is currently in the box.
                searchInputText();
            }
        });
        scenicAdapter.getLoadMoreModule().setAutoLoadMore(autoLoadMore);

        // Load-more is not triggered when the list does not fill the screen.
        scenicAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /*
     * 显示搜索历史列表
     * */
    public final void showHistoryFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_search_city_history,
                HistoryFragment.newInstance(Strings.decode("")));
        transaction.commit();
    }

    /*
     * 显示搜索热门推荐
     * */
    public final void showHotFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_search_city_hot,
                ScenicFragment.newInstance(keyword));
        transaction.commit();
    }

    /*
    * 搜索当前输入栏中的字符串
    * */
    public final void searchInputText(){
        searchScenic(searchInput.getText().toString());
    }

    /*
    * 搜索景点列表
    * */
    public final void searchScenic(final String keyword){
        // An empty keyword sends no request; an empty list goes straight to showSearchResults,
        // which clears the adapter after a reset.
        if(StringUtils.isEmpty(keyword)){
            showSearchResults(new ArrayList<>());
            return;
        }
        ScenicApi.requestScenicSearch("", "",
                keyword, pageInfo.page + "",
                Strings.decode(""), "", "",
                new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result, Object tag) {
                        // Starts empty, so a failed request or a mismatched tag still reaches
                        // showSearchResults as zero results, which ends the load-more state.
                        List<ScenicBean> scenics = new ArrayList<>();
                        // The callback tag must equal the tag string passed as the last argument
                        // of the request; any other response is treated as having no results.
                        if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                            ScenicResult scenicResult = (ScenicResult) result;
                            // Copies each returned entry field by field; distance goes to
                            // location, pic_thumb to picture and intro to detail.
                            for(int i = 0; i < scenicResult.data.length; i++){
                                ScenicBean scenicBean = new ScenicBean();
                                scenicBean.setId(scenicResult.data[i].id);
                                scenicBean.setName(scenicResult.data[i].name);
                                scenicBean.setCcid(scenicResult.data[i].ccid);
                                scenicBean.setRid(scenicResult.data[i].rid);
                                scenicBean.setScenicGradeName(scenicResult.data[i].scenic_grade_name);
                                scenicBean.setSid(scenicResult.data[i].sid);
                                scenicBean.setViewCount(scenicResult.data[i].view_count);
                                scenicBean.setLocation(scenicResult.data[i].distance);
                                scenicBean.setUrl(scenicResult.data[i].url);
                                scenicBean.setPicture(scenicResult.data[i].pic_thumb);
                                scenicBean.setScenicCount(scenicResult.data[i].scenic_count);
                                scenicBean.setDetail(scenicResult.data[i].intro);
                                scenicBean.setEnglishName(scenicResult.data[i].en_name);
                                // This is the method parameter, not the field, so each item
                                // records the query that produced it.
                                scenicBean.setTip(keyword);
                                scenics.add(scenicBean);
                            }
                            LogUtil.log(Strings.decode("") + scenics.size());
                        }
                        showSearchResults(scenics);
                    }
                }, Strings.decode(""));
    }

    /*
     * 展示最终的搜索结果
     * */
    public final void showSearchResults(List<ScenicBean> scenicBeans) {
        // Turns load-more back on after restartSearch switched it off.
        scenicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            // After a reset the page replaces the list; later pages are appended.
            scenicAdapter.setList(scenicBeans);
        } else {
            scenicAdapter.addData(scenicBeans);
        }

        // A page with fewer than 10 items is treated as the last one: 4 items calls loadMoreEnd
        // and stops further loading, while exactly 10 calls loadMoreComplete and allows another
        // page.
        if (scenicBeans.size() < 10) {
            scenicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            scenicAdapter.getLoadMoreModule().loadMoreComplete();
        }

        if(StringUtils.isEmpty(scenicBeans) || scenicBeans.size() <= 0){
            // An empty page keeps earlier results visible; only an empty first page shows the
            // empty layout.
            if(scenicAdapter.getData().size() > 0){
                searchResultLayout.setVisibility(View.VISIBLE);
                searchEmptyLayout.setVisibility(View.GONE);
            }else{
                searchResultLayout.setVisibility(View.GONE);
                searchEmptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            searchResultLayout.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);
        }

        // The page advances even after an empty or failed response.
        pageInfo.nextPage();
    }

    public final void restartSearch(String keyword){
        // Load-more stays off while the list is being restarted and is turned back on in
        // showSearchResults.
        scenicAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        searchScenic(keyword);
    }

    /*
     * 初始状态
     * */
    public final void showInitialState(){
        // This clears the list without a network call; the visibility lines below then override
        // the empty layout that showSearchResults just showed for the now-empty adapter.
        restartSearch("");

        searchClearButton.setVisibility(View.GONE);
        scenicRecyclerView.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        searchEmptyLayout.setVisibility(View.GONE);
    }
}
