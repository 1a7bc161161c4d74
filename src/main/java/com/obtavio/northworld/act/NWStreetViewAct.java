package com.obtavio.northworld.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.view.TitleView;
import com.obtavio.northworld.R;

/**
 * 街景展示页面: 显示地图点击查到的街景网页 (extra "url_detail"), 与 VR 视频页同一布局
 */
@Route(path = "/stnewworld/street/view")
public class NWStreetViewAct extends CommonActivity {
    public static final String EXTRA_URL = "url_detail";

    public WebView webView;
    public NumberProgressBar progressBar;
    public TitleView titleView;
    public String url;

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_vr_video_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra(EXTRA_URL);
        webView = findViewById(R.id.vr_h5);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.titleView);
        // VR 页的滑动提示在街景页不用
        findViewById(R.id.vr_video_show_tip_content).setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        titleView.setTitle("街景");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(chromeClient);
        if (url == null || url.isEmpty()) {
            // 没有街景地址, 无页可显示
            finish();
            return;
        }
        webView.loadUrl(url);
    }
}
