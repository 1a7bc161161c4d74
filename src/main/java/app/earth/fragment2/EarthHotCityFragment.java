/*
 * Shows a two-column staggered grid of scenic entries fetched from ScenicApi for the region passed
 * in as an argument. initData reads the region, builds the adapter over cityList, starts
 * loadCities and then attaches an empty view whose retry button repeats the request. The request
 * callback maps each response record to a ScenicBean, and updateList replaces cityList's contents
 * in place so the adapter keeps its reference. A tap on an item optionally logs an analytics event
 * and then routes through ARouter according to the login state.
 */
package app.earth.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.ids.base.BaseFragment;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.AppConfig;
import app.scenic.data.Strings;
import com.app.main.widget.GridSpacingDecoration;
import app.earth.adapter.HotEarthScenicAdapter;
import app.net.scenic.ScenicApi;
import app.res.user.api.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EarthHotCityFragment extends BaseFragment {
    public static final String ARG_NAME = Strings.decode("");
    public Activity activity;
    public HotEarthScenicAdapter adapter;
    public List<ScenicBean> cityList;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments in initData; hasRegion calls equals on it, so it must be non-null by
     * the time loadCities runs.
     */
    public String region;

    public static EarthHotCityFragment newInstance(String param) {
        EarthHotCityFragment fragment = new EarthHotCityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_fragment_earth_hot_city;
    }

    @Override
    public void initView(Bundle bundle) {
        this.activity = getActivity();
        this.recyclerView = getRootView().findViewById(R.id.rv_earth_hot_city);
    }

    @Override
    public void initData() {
        this.cityList = new ArrayList();
        // getArguments returns null for an instance not created through newInstance, which would
        // fail here.
        this.region = getArguments().getString(ARG_NAME);
        setupRecyclerView();
        // setupRecyclerView must run first because both loadCities' result and setupEmptyView use
        // the adapter it creates.
        loadCities();
        setupEmptyView();
    }

    public final void setupRecyclerView() {
        this.adapter = new HotEarthScenicAdapter(this.cityList, getHostContext());
        this.recyclerView.setAdapter(this.adapter);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so data
        // changes do not force a relayout of the list view itself.
        this.recyclerView.setHasFixedSize(true);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Automatic gap handling is turned off, so the scroll listener below triggers span
        // reassignment by hand instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(getHostContext(), 10.0f, 2));
        // re-assigns spans when scrolling settles near the top so no gaps stay in the grid
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Two slots match the span count of 2; each receives the first fully visible
                // position in that column.
                int[] firstVisible = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisible);
                // Example: after scrolling back to the top the columns show positions 0 and 1,
                // giving {0, 1}, and once scrolling is idle the spans are reassigned.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisible[0] == 1 || firstVisible[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        // Concatenating with an empty literal turns a null name into the text
                        // "null" rather than passing null into the event map.
                        map.put(Strings.decode(""), "" + EarthHotCityFragment.this.adapter.getData().get(position).getName());
                        MobclickAgent.onEvent(EarthHotCityFragment.this.getHostContext(), Strings.decode(""), map);
                    }
                    if (!UserSession.isLogin()) {
                        // Without a session the route receives a decoded prefix joined with this
                        // page's region.
                        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), Strings.decode("") + EarthHotCityFragment.this.region).navigation();
                    } else if (!WorldConstant.navigateIfNotLoggedIn()) {
                        ScenicBean scenic = EarthHotCityFragment.this.adapter.getData().get(position);
                        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), scenic.getUrl()).navigation();
                    }
                }
            }
        });
    }

    public final void setupEmptyView() {
        // Inflating against the RecyclerView with attach set to false applies its layout params
        // without adding the view; the adapter places it when the list is empty.
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty, this.recyclerView, false);
        emptyView.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Retry reissues the same request, whose result again flows through
                    // updateList.
                    EarthHotCityFragment.this.loadCities();
                }
            }
        });
        this.adapter.setEmptyView(emptyView);
    }

    public final boolean hasRegion() {
        // True when the region differs from the decoded constant.
        return !this.region.equals(Strings.decode(""));
    }

    public final void loadCities() {
        // Requests level "4" when hasRegion is true and "5" otherwise; concatenation turns the int
        // into the string the API takes.
        String level = "" + (hasRegion() ? 4 : 5);
        ScenicApi.requestScenicNearby(level, Strings.decode(""), Strings.decode(""), new ResultCallback() {
            @Override
            public void onResult(ApiResult apiResult, Object tag) {
                List<ScenicBean> cities = new ArrayList<>();
                // Only a succeeded result whose tag equals the tag passed as the last request
                // argument is mapped; any other result goes to updateList(null), which clears the
                // grid and lets the empty view show.
                if (apiResult.isSucceed() && tag.equals(Strings.decode(""))) {
                    ScenicResult result = (ScenicResult) apiResult;
                    for (int i = 0; i < result.data.length; i++) {
                        ScenicBean city = new ScenicBean();
                        // The id is the record's index in the response, so ids run 0 to n-1 within
                        // one load.
                        city.setId(i);
                        city.setIcon(R.mipmap.app_icon_v3);
                        city.setName(result.data[i].nickname);
                        city.setCcid(result.data[i].ccid);
                        city.setRid(result.data[i].rid);
                        // Both the name and the grade name take the nickname, while the tip takes
                        // name, with null becoming "null" through concatenation.
                        city.setScenicGradeName(result.data[i].nickname);
                        city.setSid(result.data[i].sid);
                        city.setViewCount(result.data[i].view_count);
                        city.setLocation(result.data[i].address);
                        city.setUrl(result.data[i].url);
                        city.setPicture(result.data[i].headerimg);
                        city.setPicThumb(result.data[i].headerimg);
                        city.setScenicCount(result.data[i].scenic_count);
                        city.setDetail(result.data[i].intro);
                        city.setEnglishName(result.data[i].en_name);
                        city.setTip("" + result.data[i].name);
                        city.setPicUrlList(result.data[i].pic_thumb_arr);
                        cities.add(city);
                    }
                    LogUtil.log(Strings.decode("") + cities.size());
                    EarthHotCityFragment.this.updateList(cities);
                    return;
                }
                EarthHotCityFragment.this.updateList(null);
            }
        }, Strings.decode(""));
    }

    public final void updateList(List<ScenicBean> cities) {
        // Clears in place to keep the adapter's reference; a null or empty input leaves the list
        // empty before the refresh.
        this.cityList.removeAll(this.cityList);
        if (!StringUtils.isEmpty(cities)) {
            this.cityList.addAll(cities);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance while activity is null, that is before initView
        // or when getActivity returned null.
        return this.activity == null ? MyApplication.getInstance() : this.activity;
    }
}
