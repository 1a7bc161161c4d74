/*
 * Shows the page named by the "web_url" intent extra in a WebView with JavaScript on, a progress
 * bar and a network-error fallback. initView configures the view and starts the load; the chrome
 * client drives the progress bar, opens new windows in the same view and hands location requests
 * to a confirm dialog. The page client swaps in a failure layout through showNetworkError when
 * loading fails.
 */
package com.jalradex.login.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalradex.commonbase.act.CommonActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalradex.commonbase.view.TitleView;

import app.res.ids.util.LogUtil;
import com.obtavio.northworld.R;
import app.res.user.dialog.ConfirmDialog;

/**
 * 功能：h5页面 -- 无标题
 */
public class H5Act extends CommonActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_h5_no_title_dozen;
    }

    public NumberProgressBar progressBar;
    public WebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        TitleView titleView = findViewById(R.id.titleView);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        String webUrl = getIntent().getStringExtra("web_url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This plain client is set before loadUrl and then replaced by webViewClient, which is the
        // one left installed.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(null);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives 8,388,608 bytes, stored with the cache path even though the final
        // call turns the app cache off.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Last of the two app-cache calls, so the cache ends up disabled.
        webSettings.setAppCacheEnabled(false);
    }

    @Override
    public void initData() {
    }

    /**
     * 进度条标记
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new window gets this same WebView and sendToTarget completes the request, so
            // pages that open windows load in place; returning true reports the window as created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            ConfirmDialog.askLocation(H5Act.this, origin, callback);//问过用户再决定是否同意定位权限，不让内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // At 100 the bar hides; any other value such as 40 shows it at 40, so a later
            // navigation brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(newProgress);//设置进度值
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap icon) {
            super.onReceivedIcon(webView, icon);

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The title is only logged.
            LogUtil.log(title);
        }
    };

    /**
     * 加载失败标记
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Any error reported here replaces the page area with the failure layout; the load is
            // not retried.
            showNetworkError();
        }
    };

    /**
     * 显示 网络错误布局
     */
    public final void showNetworkError() {
        // The web view's parent must be a LinearLayout or this cast throws.
        LinearLayout parent = (LinearLayout) webView.getParent();
        // Removes children from the front until one is left, and the failure view goes in front of
        // that survivor at index 0. A parent holding a progress bar then the web view ends up as
        // failure view then web view. A second error removes the earlier failure view the same
        // way, so only one is shown.
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View v = View.inflate(this, R.layout.view_net_fail_empty, null);
        parent.addView(v, 0, params);
    }
}
