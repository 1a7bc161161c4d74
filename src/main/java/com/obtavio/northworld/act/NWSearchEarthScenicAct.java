/*
 * Runs a place search screen. Typing text reveals the results area, the search button starts a
 * fresh lookup through ScenicApi, and tapping a result asks LoginApi for a viewing URL before
 * routing to it. A region choice kept in PrefUtil preferences (China or world) sets the area code
 * sent with each request, the hot fragment's URL, the selector label and the flag copied onto
 * tapped beans. initData's helpers depend on the views bound in initView, on the adapter built in
 * initRecycler and on pageInfo. Every result batch goes through showSearchResults, which fills the
 * adapter, drives the load-more footer and switches between the list and the empty view.
 */
package com.obtavio.northworld.act;

import androidx.fragment.app.FragmentTransaction;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.HistoryEarthBean;
import com.obtavio.northworld.bean.PageInfo;
import com.obtavio.northworld.net.bean.BaiDuSearchResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.view.roundview.RoundLinearLayout;
import com.jalradex.commonbase.view.roundview.RoundTextView;
import com.jalradex.login.net.bean.SearchResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scenic.data.Strings;
import app.net.scenic.ScenicApi;
import app.earth.fragment2.EarthHistoryFragment;
import app.earth.fragment2.EarthHotFragment;
import app.ui.suspend.UserServiceFragment;
import app.earth.adapter.SearchEarthDetailAdapter;
import com.app.main.widget.LoadMoreView;
import app.res.user.api.LoginApi;
import app.res.user.api.UserSession;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;

//搜索页面
@Route(path = "/stnewworld/search/earth")
public class NWSearchEarthScenicAct extends CommonActivity {
    /**
     * Static, so it is shared by all instances. It is read only when initLoadMore passes it to
     * setAutoLoadMore, so a change affects only adapters set up afterward.
     */
    public static boolean enableLoadMore = true;

    /**
     * List handed to the adapter's constructor in initRecycler.
     */
    public List<HistoryEarthBean> historyList;

    public EditText searchInput;

    public ImageView clearButton;

    public RoundTextView searchButton;

    public LinearLayout searchResultLayout;
    
    public RecyclerView scenicRecyclerView;
    
    public FrameLayout earthShowLayout;

    public LinearLayout emptyLayout;

    public SearchEarthDetailAdapter adapter;

    /**
     * Page state that makes showSearchResults replace or append. resetAndSearch resets it, and
     * every result batch advances it.
     */
    public PageInfo pageInfo;

    /**
     * Filled from intent extras by the generated injector called in initView, then passed to the
     * history fragment.
     */
    @Autowired
    public String routeParam;
    
    public LinearLayout earthSelectLayout;

    public TextView selectNowView;

    public RoundLinearLayout earthSelectCwLayout;

    public TextView chinaSelectView;

    public TextView worldSelectView;

    public EarthHotFragment hotFragment;

    public ImageView inputIconView;

    /**
     * Whether the region dropdown is open. Tapping the selector toggles it, picking a region
     * clears it, and updateSelectView shows earthSelectCwLayout only while it is true.
     */
    public boolean expanded = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Both must exist before initRecycler builds the adapter and before showInitialState runs
        // the first empty search.
        historyList = new ArrayList<>();
        pageInfo = new PageInfo();
        // Caps typed queries at 20 characters.
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        bindClickListeners();
        showHistoryFragment();
        showHotFragment();
        initRecycler();
        initSelectViews();
        showInitialState();
        showUserServiceFragment();
        // Stored flag with default false. On the first launch the input icon shows, the selector
        // is hidden and the flag is then stored as true, so later launches show the selector.
        if(PrefUtil.getBoolean(AppContext.getInstance(),Strings.decode(""),false)){
            inputIconView.setVisibility(View.GONE);
            earthSelectLayout.setVisibility(View.VISIBLE);
        }else{
            inputIconView.setVisibility(View.VISIBLE);
            earthSelectLayout.setVisibility(View.GONE);
            PrefUtil.putBoolean(AppContext.getInstance(),Strings.decode(""),true);
        }
        // Two decoded texts each get their own colour span over their full length. Appending the
        // second builder keeps its span, so the hint is drawn in two colours.
        SpannableStringBuilder usHintBuilder=new SpannableStringBuilder(Strings.decode(""));
        SpannableStringBuilder cnHintBuilder=new SpannableStringBuilder(Strings.decode(""));
        ForegroundColorSpan colorUS=new ForegroundColorSpan(Color.parseColor(Strings.decode("")));
        ForegroundColorSpan colorCN=new ForegroundColorSpan(Color.parseColor(Strings.decode("")));
        usHintBuilder.setSpan(colorUS, 0, usHintBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cnHintBuilder.setSpan(colorCN, 0, cnHintBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        usHintBuilder.append(cnHintBuilder);
        searchInput.setHint(usHintBuilder);
    }
    
    /**
     * Sends area code "1" when the stored region flag is true (the default) and "2" otherwise,
     * together with the bean's coordinates. On a good reply the returned URL is set on the bean,
     * the bean is saved and the app routes to that URL. Any other reply shows a toast.
     */
    public final void queryEarthAndOpen(HistoryEarthBean historyEarthBean){
        boolean china=PrefUtil.getBoolean(AppContext.getInstance(),Strings.decode(""),true);
        LoginApi.requestEarthByLocation((china?"1":"2"), historyEarthBean.getLatitude(), historyEarthBean.getLongitude(), new ResultCallback() {

            @Override
            public void onResult(ApiResult api, Object tag) {
                // Success alone is not enough: a successful reply that carries a different tag
                // also ends in the toast.
                if(api.isSucceed()&&tag.equals(Strings.decode(""))){
                    // The cast relies on replies under this tag being SearchResult objects.
                    SearchResult searchResult= (SearchResult) api;
                    historyEarthBean.setUrl(searchResult.data.http_url);
                    historyEarthBean.save();
                    ARouter.getInstance().build(Strings.decode(""))
                            .withString(Strings.decode(""), historyEarthBean.getUrl())
                            .navigation();
                    
                }else{
                    ToastUtils.show(Strings.decode(""));
                }
            }

        }, Strings.decode(""));
    }
    /**
     * resetAndSearch("") takes the empty-input branch of searchBaidu, so no request is sent.
     * showSearchResults then runs with an empty list, ends load-more because 0 < 999, and sets
     * earthShowLayout gone and emptyLayout visible. The four visibility lines below override that.
     */
    public final void showInitialState() {
        resetAndSearch("");
        scenicRecyclerView.setVisibility(View.GONE);
        earthShowLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
    }
    //搜索历史
    public final void showHistoryFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses routeParam, which is set only because initView injects it before initData runs.
        ft.replace(R.id.fl_search_earth_history, EarthHistoryFragment.newInstance(routeParam));
        ft.commit();
    }
    //推荐页面
    public final void showHotFragment() {
        // The URL depends on the stored region flag. The fragment is kept in hotFragment so the
        // region buttons can call updateSelection on it later.
        String url=Strings.decode("");
        boolean china=PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), true);
        if(!china){
            url=Strings.decode("");
        }
        hotFragment=EarthHotFragment.newInstance(url);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_search_earth_hot, hotFragment);
        ft.commit();
    }

    public final void initLoadMore(){
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        // Each load-more request reruns searchBaidu with the current input text. The batch it
        // returns is appended because pageInfo has already advanced.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchWithInput();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(enableLoadMore);
        // Stops the footer from firing a load when the rows do not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void bindClickListeners() {
        //清除输入内容
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil.isFastClick drops taps that come too quickly after one another.
                if(!ClickUtil.isFastClick()){
                    // Emptying the text fires afterTextChanged with length 0, which runs
                    // showInitialState.
                    searchInput.setText("");
                }
            }
        });
        //点击搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickUtil.isFastClick()) {
                    // showInitialState hides the list, so it is shown again before the new search
                    // fills it.
                    scenicRecyclerView.setVisibility(View.VISIBLE);
                    resetAndSearch(searchInput.getText().toString());
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the results area. Clearing the text resets the page, hides the
                // list and runs a new empty search.
                if (s.length() > 0) {
                    searchResultLayout.setVisibility(View.VISIBLE);
                } else {
                    showInitialState();
                }
            }
        });
    }

    public final void initRecycler() {
        adapter = new SearchEarthDetailAdapter(historyList,this);
        scenicRecyclerView.setAdapter(adapter);
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scenicRecyclerView.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if(!ClickUtil.isFastClick()){
                    // Sends an analytics event with the current region label, only when Umeng is
                    // enabled in AppConfig.
                    if(AppConfig.umengEnabled){
                        Map<String,String> scenicParam=new HashMap<>();
                        scenicParam.put(Strings.decode(""),selectNowView.getText().toString());
                        MobclickAgent.onEvent(
                                getBaseContext(),
                                Strings.decode(""),
                                scenicParam
                        );
                    }
                    // A logged-out user is routed elsewhere and the tap stops here. A true return
                    // from WorldConstant.navigateIfNotLoggedIn also stops it.
                    if(!UserSession.isLogin()){
                        ARouter.getInstance().build(Strings.decode(""))
                                .withString(Strings.decode(""),Strings.decode(""))
                                .navigation();
                        return;
                    }
                    if(WorldConstant.navigateIfNotLoggedIn()){
                        return;
                    }
                    // The tapped bean takes the region flag as it is now, before the query, so it
                    // matches the area code queryEarthAndOpen sends.
                    HistoryEarthBean historyEarthBean=adapter.getData().get(position);
                    historyEarthBean.setChina(PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""),true));
                    queryEarthAndOpen(historyEarthBean);
                }
            }
        });
        initLoadMore();//加载更多
    }

    public final void initSelectViews() {
        // Syncs the label and colours with the stored region before any tap.
        updateSelectView();
        earthSelectCwLayout.setVisibility(View.GONE);
        earthSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    expanded=!expanded;
                    updateSelectView();
                }
            }
        });
        chinaSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    expanded=false;
                    // Stores the new region, closes the dropdown and refreshes the hot fragment.
                    // Results already on screen stay as they are until the next search.
                    PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""),true);
                    updateSelectView();
                    hotFragment.updateSelection(true);
                }
            }
        });
        worldSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    expanded=false;
                    PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""),false);
                    updateSelectView();
                    hotFragment.updateSelection(false);
                }
            }
        });
    }

    public final void showUserServiceFragment() {
        // Stored flag with default false. The user service fragment is added only when the flag is
        // set.
        if(!PrefUtil.getBoolean(AppContext.getInstance(),Strings.decode(""),false)){
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.search_earth_user_service, UserServiceFragment.newInstance(Strings.decode("")));
        ft.commit();
    }

    public final void searchWithInput() {
        searchBaidu(searchInput.getText().toString());
    }

    public final void searchBaidu(String place){
        // An empty query shows an empty list through the normal result path, without a request.
        if(StringUtils.isEmpty(place)){
            showSearchResults(new ArrayList<HistoryEarthBean>());
            return;
        }
        // Same area rule as queryEarthAndOpen: a true flag (the default) gives "1", otherwise "2".
        String area=PrefUtil.getBoolean(AppContext.getInstance(),Strings.decode(""),true)?"1":"2";
        ScenicApi.searchBaiduPlace( area,place, new ResultCallback() {

            @Override
            public void onResult(ApiResult api, Object tag) {
                // Starts empty, so a failed reply or an unmatched tag still reaches
                // showSearchResults. That clears the list on a first page and adds nothing on
                // later pages.
                List<HistoryEarthBean> historyEarthBeanList=new ArrayList<>();
                if(api.isSucceed()){
                    if(tag.equals(Strings.decode(""))){
                        BaiDuSearchResult baiDuSearchResult= (BaiDuSearchResult) api;
                        for(int i=0;i<baiDuSearchResult.data.length;i++){
                            HistoryEarthBean historyEarthBean=new HistoryEarthBean();
                            // Ids are positions within this batch, so they start again at 0 on
                            // every call.
                            historyEarthBean.setId(i);
                            historyEarthBean.setName(baiDuSearchResult.data[i].name);
                            historyEarthBean.setUid(baiDuSearchResult.data[i].uid);
                            historyEarthBean.setCity(baiDuSearchResult.data[i].city);
                            historyEarthBean.setLongitude(baiDuSearchResult.data[i].location.lng);
                            historyEarthBean.setLatitude(baiDuSearchResult.data[i].location.lat);
                            historyEarthBean.setCityId(baiDuSearchResult.data[i].cityid);
                            historyEarthBean.setLocation(baiDuSearchResult.data[i].address);
                            historyEarthBean.setUrl(baiDuSearchResult.data[i].http_url);
                            // When the address is empty, the city is shown in its place.
                            if(StringUtils.isEmpty(historyEarthBean.getLocation())){
                                historyEarthBean.setLocation(baiDuSearchResult.data[i].city);
                            }
                            // Stores the query text on each bean.
                            historyEarthBean.setTip(place);
                            historyEarthBeanList.add(historyEarthBean);
                        }
                        LogUtil.log(Strings.decode("")+historyEarthBeanList.size());
                    }
                }
                showSearchResults(historyEarthBeanList);
            }
        }, Strings.decode(""));
    }

    public final void showSearchResults(List<HistoryEarthBean> historyEarthBeanList) {
        // Turns load-more back on after resetAndSearch switched it off.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // After pageInfo.reset the batch replaces the adapter's list; later batches are appended.
        if (pageInfo.isFirstPage()) {
            LogUtil.log(Strings.decode(""));
            adapter.setList(historyEarthBeanList);
        } else {
            adapter.addData(historyEarthBeanList);
        }
        // Example: a batch of 20 rows is fewer than 999, so loadMoreEnd shows the end footer and
        // no more loads follow. A batch of 999 or more calls loadMoreComplete, which allows
        // another load.
        if(historyEarthBeanList.size()<999){
            adapter.getLoadMoreModule().loadMoreEnd();
        }else{
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The list stays visible when either this batch or the adapter has rows. For example, an
        // empty second batch after 20 rows keeps those rows visible, and the empty view shows only
        // when both are empty.
        if(!StringUtils.isEmpty(historyEarthBeanList)&&historyEarthBeanList.size()>0){
            earthShowLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else if(adapter.getData().size()>0){
            earthShowLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            earthShowLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Advances the page after every batch, including empty ones, so the next call appends.
        pageInfo.nextPage();
    }

    public final void resetAndSearch(String place) {
        // Load-more stays off while the page state is reset and the new query runs;
        // showSearchResults turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        searchBaidu(place);
    }

    public final void updateSelectView() {
        if(expanded){
            earthSelectCwLayout.setVisibility(View.VISIBLE);
        }else{
            earthSelectCwLayout.setVisibility(View.GONE);
        }
        // The same region flag that the China and world buttons write decides the label and which
        // option gets which colour.
        boolean china=PrefUtil.getBoolean(AppContext.getInstance(),Strings.decode(""),true);
        if(china){
            selectNowView.setText(Strings.decode(""));
            chinaSelectView.setTextColor(Color.parseColor(Strings.decode("")));
            worldSelectView.setTextColor(Color.parseColor(Strings.decode("")));
        }else{
            selectNowView.setText(Strings.decode(""));
            chinaSelectView.setTextColor(Color.parseColor(Strings.decode("")));
            worldSelectView.setTextColor(Color.parseColor(Strings.decode("")));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must come first so routeParam is set before initData hands it to the history
        // fragment.
        ARouter.getInstance().inject(this);
        searchInput = findViewById(R.id.view_search_input_content);
        clearButton = findViewById(R.id.view_search_input_clear);
        searchButton = findViewById(R.id.view_search_now);
        searchResultLayout = findViewById(R.id.view_search_show);
        // Hidden until the user types, as afterTextChanged shows it for any text that is not
        // empty.
        searchResultLayout.setVisibility(View.GONE);
        scenicRecyclerView = findViewById(R.id.search_earth_scenic_rv);
        earthShowLayout = findViewById(R.id.search_earth_show);
        emptyLayout = findViewById(R.id.search_city_search_empty_show);
        earthSelectLayout=findViewById(R.id.view_search_earth_select);
        selectNowView=findViewById(R.id.view_search_earth_select_now);
        earthSelectCwLayout=findViewById(R.id.view_search_earth_select_cw);
        chinaSelectView=findViewById(R.id.view_search_earth_select_china);
        worldSelectView=findViewById(R.id.view_search_earth_select_world);
        inputIconView=findViewById(R.id.view_search_input_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.re_activity_search_earth_scenic;
    }
}
