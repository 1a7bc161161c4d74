/*
 * Shows one city's scenic detail page in a WebView, gated by network, login and a VIP popup
 * fragment. initView binds the views and injects the ScenicBean. initData then sets the title,
 * configures the WebView, loads the bean's URL and overlays the VIP popup. The Chrome client
 * drives the progress bar and passes geolocation prompts to a confirm dialog, while the page
 * client follows every finished page with two more loads and closes the loading dialog. Lifecycle
 * hooks reload the page on pause and close the screen when offline or when login navigation
 * happens.
 */
package com.obtavio.northworld.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.ScenicBean;
import com.jalradex.commonbase.act.CommonActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalradex.commonbase.view.TitleView;

import androidx.fragment.app.FragmentTransaction;

import app.common.base.dialog.LoadingDialog;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;
import app.common.widget.popup.VipPopup;
import app.scenic.data.Strings;
import app.res.user.dialog.ConfirmDialog;

/**
 * 城市下景点详情
 */
@Route(path = "/stnewworld/city/scenic")
public class NWCityScenicAct extends CommonActivity {
    public WebView webView;
    public NumberProgressBar progressBar;
    /**
     * Built in initData before initWebView calls show on it, and dismissed in
     * webViewClient.onPageFinished.
     */
    public LoadingDialog loadingDialog;
    public TitleView titleView;
    @Autowired
    public ScenicBean scenicBean;


    /**
     * Hands the existing WebView back as the target of any new-window request, so a page that
     * opens a window loads into this same view. Returning true tells WebView the request was
     * handled.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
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
            // The dialog receives the callback that answers the origin's location request; the
            // super call runs after it.
            ConfirmDialog.askLocation(NWCityScenicAct.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value, e.g. 40, shows the bar set to that value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.log(title);
        }
    };

    @Override
    public void onPause() {
        // The reload runs before the super call each time the screen leaves the foreground.
        webView.reload();
        super.onPause();
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished page, including the pages loadHomeUrl itself starts, runs the two
            // loads again, and the dialog shown at the end of initWebView is dismissed here.
            loadHomeUrl();
            loadingDialog.dismiss();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.kj_activity_city_scenic;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The network check comes first, so an offline resume shows a toast and finishes without
        // reaching the login check.
        if (!NetworkUtil.isConnected(this)) {//无网络
            ToastUtils.show(Strings.decode(""));
            finish();
            return;
        }
        // When navigateIfNotLoggedIn returns true, the page reloads and this screen finishes.
        if (WorldConstant.navigateIfNotLoggedIn()) {
            webView.reload();
            finish();
        }
    }

    @Override
    public void initData() {

        titleView.setTitle(scenicBean.getName());
        // Has to exist before initWebView, whose last step shows it.
        loadingDialog = new LoadingDialog(this);
        initWebView();
        showVipPopup();
    }

    public final void showVipPopup() {
        String id = Strings.decode("");
        // A bean with an empty ccid switches the id to a second decoded value. Either way a
        // decoded suffix is appended to form the popup's argument.
        if (StringUtils.isEmpty(scenicBean.getCcid())) {
            id = Strings.decode("");
        }
        VipPopup fg = VipPopup.newInstance(id + Strings.decode(""));
        fg.setCallback(new VipPopup.Callback() {
            @Override
            public void onRefresh() {
                // Reloads only when webView is non-null.
                if (StringUtils.isNotNull(webView)) {
                    webView.reload();
                }
            }

            @Override
            public void onClose() {
                // Closing the popup closes the whole screen.
                finish();
            }
        });

        FragmentTransaction transactionCompat = getSupportFragmentManager().beginTransaction();
        transactionCompat.replace(R.id.popup_vip_show, fg);
        transactionCompat.commit();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        webView = findViewById(R.id.city_scenic_h5);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.titleView);
    }

    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // This plain client is replaced by webViewClient a few lines below, so page callbacks for
        // this load go to whichever client is set when they fire.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(scenicBean.getUrl());

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(null);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8388608 bytes, an 8 MiB app cache kept under the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // High, extra-high and TV densities use FAR, medium uses MEDIUM and low uses CLOSE. Any
        // other density, e.g. 480 dpi, leaves the default zoom unchanged.
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // Shown last, after the first load has been started.
        loadingDialog.show();
    }

    public final void loadHomeUrl() {
        String tag = Strings.decode("");
        String next = Strings.decode("");
        // The two decoded URLs are loaded in order, tag first and then next, on every
        // onPageFinished.
        webView.loadUrl(tag);
        webView.loadUrl(next);
    }

    /**
     * The empty body consumes the back key, so the screen closes only through finish in onResume
     * or in the VIP popup's onClose.
     */
    @Override
    public void onBackPressed() {

    }

}
