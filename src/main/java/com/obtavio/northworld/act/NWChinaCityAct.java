/*
 * Shows the scenic spots of one city. ARouter injects the ScenicBean passed with the route, and
 * its name becomes the title. Two fragments then fill the layout: a search input in one container
 * and the city's scenic list, built from the same bean, in the other.
 */
package com.obtavio.northworld.act;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.view.TitleView;

import androidx.fragment.app.FragmentTransaction;

import app.scenic.data.Strings;
import app.ui.search.SearchInputFragment;
import app.scenic.china.ChinaCityFragment;

/**
 * 全国各个城市分布下的景点
 */
@Route(path = "/stnewworld/china/city")
public class NWChinaCityAct extends CommonActivity {
    /**
     * Filled by ARouter.inject in initView from the route's extras. initData reads its name
     * straight away, so it has to be non-null by then.
     */
    @Autowired
    public ScenicBean scenicBean;
    public TitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.oi_activity_china_city;
    }

    @Override
    public void initData() {
        titleView.setTitle(scenicBean.getName());
        showSearchFragment();
        showCityFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection fills scenicBean, which initData and showCityFragment both dereference, so
        // this has to run before them.
        ARouter.getInstance().inject(this);
        titleView = findViewById(R.id.titleView);
    }

    public final void showCityFragment() {

        FragmentTransaction transactionCompat = getSupportFragmentManager().beginTransaction();
        ChinaCityFragment chinaCityFragment = ChinaCityFragment.newInstance(scenicBean);
        // replace rather than add leaves only one city fragment in the container, even if this
        // method runs again.
        transactionCompat.replace(R.id.china_city_show, chinaCityFragment);
        transactionCompat.commit();

    }

    public final void showSearchFragment() {
        FragmentTransaction transactionCompat = getSupportFragmentManager().beginTransaction();
        SearchInputFragment searchInputFragment = SearchInputFragment.newInstance(Strings.decode(""));
        transactionCompat.replace(R.id.fl_search_input, searchInputFragment);
        transactionCompat.commit();
    }

}
