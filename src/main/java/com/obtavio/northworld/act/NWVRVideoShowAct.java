package com.obtavio.northworld.act;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.jalradex.commonbase.act.CommonActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalradex.commonbase.view.TitleView;
import com.jalradex.commonbase.view.roundview.RoundLinearLayout;

import app.scenic.data.Strings;
import app.res.ids.AppContext;
import app.common.base.dialog.LoadingDialog;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.ToastUtils;
import app.res.user.dialog.ConfirmDialog;

@Route(path = "/stnewworld/vr/video/show")
public class NWVRVideoShowAct extends CommonActivity{
    public NumberProgressBar progressBar;
    public WebView webView;
    public LoadingDialog loadingDialog;
    public boolean loaded = false;
    public Handler handler = new Handler();
    public TitleView titleView;
    public RoundLinearLayout tipContainer;
    public ImageView tipFinger;

    @Autowired
    public String url;

    @Autowired
    public String title;

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj; // 为新窗口设置WebView
            transport.setWebView(view);
            // 将WebViewTransport对象发送给目标Message对象
            resultMsg.sendToTarget();
            return true; // 已经处理Message, 返回true

        }

        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // 问过用户再决定是否允许定位，不保留授权
            ConfirmDialog.askLocation(NWVRVideoShowAct.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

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

    public WebViewClient viewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loadVideoUrls();
            loadingDialog.dismiss();
            showTipOnce();
        }
    };




    @Override
    public void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.isConnected(this)) {
            ToastUtils.show(Strings.decode(""));
            finish();
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    public final void showTipOnce() {
        if (PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) return;
        PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);
        tipContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_left_right_move);
        tipFinger.setAnimation(animation);
        tipFinger.startAnimation(animation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipFinger.clearAnimation();
                tipContainer.setVisibility(View.GONE);
            }
        }, 3000);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ew_activity_vr_video_show;
    }

    @Override
    public void initData() {
        titleView.setTitle(title);
        loadingDialog = new LoadingDialog(this);
        initWebView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        webView = findViewById(R.id.vr_h5);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.titleView);
        tipContainer = findViewById(R.id.vr_video_show_tip_content);
        tipFinger = findViewById(R.id.vr_video_show_tip_finger);
        tipContainer.setVisibility(View.GONE);
        tipContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tipFinger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    public final void initWebView() {


        //设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        //设置webview显示链接
        webView.setWebViewClient(new WebViewClient());
        //加载一个网页
        webView.loadUrl(url);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
        webView.setDownloadListener(null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        if (density == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        loadingDialog.show();
    }

    public final void loadVideoUrls(){
        webView.loadUrl(Strings.decode(""));
        webView.loadUrl(Strings.decode(""));
        webView.loadUrl(Strings.decode(""));
        // 首次延迟10秒再加载，之后直接加载
        if (loaded) {
            webView.loadUrl(Strings.decode(""));
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(Strings.decode(""));
                    loaded = true;
                }
            }, 10000);
        }

    }
}
