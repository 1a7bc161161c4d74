/*
 * Reuses the shared web page screen by copying the url_show_ajs extra into the web_url extra
 * before the parent's onCreate runs.
 */
package com.jalradex.login.act;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 网页（客服等）：打开参数 url_show_ajs 的地址
 */
@Route(path = "/login/url/show/androidjs")
public class H5JsShowAct extends H5Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate so the intent already holds the address when the
        // parent starts.
        getIntent().putExtra("web_url", getIntent().getStringExtra("url_show_ajs"));
        super.onCreate(savedInstanceState);
    }
}
