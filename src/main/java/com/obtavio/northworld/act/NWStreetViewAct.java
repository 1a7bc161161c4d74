/*
 * Reuses the shared web page screen for street view by copying the url_detail extra into web_url
 * before the parent's onCreate starts.
 */
package com.obtavio.northworld.act;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalradex.login.act.H5Act;

/**
 * 街景展示页面: 显示地图点击查到的街景网页 (extra "url_detail")
 */
@Route(path = "/stnewworld/street/view")
public class NWStreetViewAct extends H5Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is kept ahead of super.onCreate so the intent already holds the address.
        getIntent().putExtra("web_url", getIntent().getStringExtra("url_detail"));
        super.onCreate(savedInstanceState);
    }
}
