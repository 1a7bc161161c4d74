package com.obtavio.northworld.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.BottomBean;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.obtavio.northworld.view.TopPagerTitleView;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.view.TitleView;
import com.jalradex.commonbase.view.magicindicator.MagicIndicator;
import com.jalradex.commonbase.view.magicindicator.ViewPagerHelper;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentTransaction;

import app.scenic.data.Strings;
import app.net.scenic.ScenicApi;
import app.res.ids.adapter.BottomPagerAdapter;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.common.base.dialog.LoadingDialog;
import app.ui.search.SearchInputFragment;
import app.ui.worldcity.WorldCityFragment;

@Route(path = "/stnewworld/world/city")
public class NWWorldCityAct extends CommonActivity {
    @Autowired
    public ScenicBean scenic;

    public TitleView titleView;
    public ViewPager viewPager;
    public List<BottomBean> cities = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public BottomPagerAdapter pagerAdapter;

    public LoadingDialog loadingDialog;

    public LinearLayout emptyView;
    public TextView retryButton;
    public boolean loading = false;

    public final void addSearchFragment() {
        FragmentTransaction fragmentTransactionCompat = getSupportFragmentManager().beginTransaction();
        fragmentTransactionCompat.replace(R.id.fl_search_input, SearchInputFragment.newInstance(Strings.decode("")));
        fragmentTransactionCompat.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.er_activity_world_city;
    }

    public final void setupPager() {
        List fragments = new ArrayList<>();
        for (BottomBean item : cities) {
            fragments.add(item.getFragment());
        }
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        setupNavigator();
        viewPager.setCurrentItem(0);
    }

    public final void applyCities(List<BottomBean> newData) {
        loadingDialog.dismiss();
        loading = false;
        cities.removeAll(cities);
        if (StringUtils.isEmpty(newData)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            cities.addAll(newData);
            emptyView.setVisibility(View.GONE);
        }
        setupPager();
    }

    public final void loadCities() {
        // 最后一个参数为请求标记，回调时通过 param 返回
        ScenicApi.requestScenicPage("" + scenic.getRid(), new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object param) {
                List<BottomBean> newData = new ArrayList<>();
                if (result.isSucceed() && param.equals(Strings.decode(""))) {

                    ScenicResult networkResult = (ScenicResult) result;
                    for (int id = 0; id < networkResult.data.length; id++) {
                        ScenicBean scenicBean = new ScenicBean();
                        scenicBean.setId(id + 1);
                        scenicBean.setRid(networkResult.data[id].rid);
                        scenicBean.setCcid(networkResult.data[id].ccid);
                        scenicBean.setName(networkResult.data[id].name);
                        newData.add(new BottomBean(id + 1, networkResult.data[id].name, WorldCityFragment.newInstance(scenicBean), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
                    }
                }
                applyCities(newData);
            }
        }, Strings.decode(""));
    }

    @Override
    public void initData() {
        titleView.setTitle(scenic.getName());
        pagerAdapter = new BottomPagerAdapter(getSupportFragmentManager());
        addSearchFragment();
        loadCities();
        initViews();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        titleView = findViewById(R.id.titleView);
        viewPager = findViewById(R.id.world_city_view_pager);
        magicIndicator = findViewById(R.id.world_city_magic_indicator);
    }

    public final void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return cities == null ? 0 : cities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TopPagerTitleView simplePagerTitleView = new TopPagerTitleView(context);
                simplePagerTitleView.setText(cities.get(index).getName());
                simplePagerTitleView.setNormalColor(getResources().getColor(cities.get(index).getUnSelectNameColor()));
                simplePagerTitleView.setSelectedColor(getResources().getColor(cities.get(index).getSelectNameColor()));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        emptyView = findViewById(R.id.net_data_empty_show);
        retryButton = findViewById(R.id.chat_retry);
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                if (loading) return;
                loading = true;
                loadingDialog.show();
                loadCities();
            }
        });
    }
}
