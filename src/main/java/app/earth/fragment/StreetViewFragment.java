/*
 * Hosts a web page in a fragment and links it to native screens, analytics and saved user state.
 * initView captures the activity, registers with EventBus and finds the views. initData then sets
 * up the empty-state layout, configures the WebView, loads STREET_VIEW_URL and exposes JsBridge to
 * the page. When a page finishes loading, onPageLoaded sends login, VIP, trial, support and
 * coordinate state into it through loadUrl calls. Page callbacks on JsBridge open other routes
 * through ARouter, and clickPositionEvent goes through jsHandler, which either sends a location
 * back to the page or posts a sticky event. The static sharedContent carries a point picked in the
 * page to the next onPageLoaded.
 */
package app.earth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.AndroidEventContent;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.bean.UserLocation;
import com.jalradex.commonbase.http.HttpConstant;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scenic.data.Strings;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.base.BaseFragment;
import app.res.ids.location.LocationHelper;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.JsonUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;
import app.res.user.api.UserConstants;
import app.res.user.api.UserSession;

public class StreetViewFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the URL argument.
     */
    public static final String ARG_URL = Strings.decode("");
    /**
     * Static, so it is shared by every instance; lookStreetViewEvent writes coordinates and
     * updateNow into it, and onPageLoaded reads them. initView replaces it, which drops a point
     * picked by an earlier view.
     */
    public static AndroidEventContent sharedContent = new AndroidEventContent();

    public static AndroidEventContent getSharedContent() {
        return sharedContent;
    }

    /**
     * Used as the page initWebView loads and as the reference origin that isStreetViewOrigin
     * compares against when granting geolocation.
     */
    public static final String STREET_VIEW_URL = HttpConstant.BASE_URL + Strings.decode("");

    public Activity activity;
    public TextView retryView;
    public LinearLayout emptyLayout;
    public WebView webView;
    public NumberProgressBar progressBar;

    public void setPageVisible(boolean visibleToUser) {

    }

    public static StreetViewFragment newInstance(String url) {
        StreetViewFragment fragment = new StreetViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Because the subscription is sticky, the latest matching sticky event is delivered as soon as
     * initView registers, as well as on later posts. That includes the events this fragment posts
     * itself. The message picks either a visibility change or a network recheck, and any other
     * message is ignored; getMessage must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(EventBusBean event) {
        String message = event.getMessage();
        if (message.equals(Strings.decode(""))) {
            setPageVisible(event.getContent().equals(Strings.decode("")));
        } else if (message.equals(Strings.decode(""))) {
            updateEmptyState();
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in initView, or the application instance before that
        // assignment.
        return null == activity ? MyApplication.getInstance() : activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run even when initView never registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visibility is forwarded only once initView has found the WebView.
        if (!StringUtils.isEmpty(webView)) {
            setPageVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(webView)) {
            setPageVisible(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.j_fragment_earth_3d;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity is captured before registering, so getContext already returns it for any
        // sticky event delivered during register.
        activity = getActivity();
        EventBus.getDefault().register(this);
        progressBar = getRootView().findViewById(R.id.progressBar);
        webView = getRootView().findViewById(R.id.webView);

        sharedContent = new AndroidEventContent();
    }

    @Override
    public void initData() {
        // initEmptyView runs first so emptyLayout exists before updateEmptyState runs. The reload
        // it may trigger comes before the first loadUrl in initWebView.
        initEmptyView();
        initWebView();
    }

    public final void initEmptyView() {
        emptyLayout = getRootView().findViewById(R.id.net_data_empty_show);
        retryView = getRootView().findViewById(R.id.chat_retry);
        // Visible by default; the updateEmptyState call at the end hides it when the device is
        // connected.
        emptyLayout.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that pass the debounce recheck the network and post a sticky event, which
                // every subscriber, this fragment included, receives.
                if (!ClickUtil.isFastClick()) {
                    updateEmptyState();
                    EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
                }
            }
        });
        updateEmptyState();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public final void initWebView() {
        String url = STREET_VIEW_URL;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        // 设置web视图客户端
        webView.setWebChromeClient(chromeClient);
        // 此处和下载安装监听有关
        webView.setDownloadListener(null);
        // 这句代码设置mywebview背后的颜色为透明的
        webView.setBackgroundColor(2);

        // This replaces the plain WebViewClient set above, so page-finished and error callbacks
        // reach onPageLoaded and showNetFailView.
        webView.setWebViewClient(pageClient);

        WebSettings webSettings = webView.getSettings();
        // Several settings are written more than once, and WebSettings keeps the last value. Zoom
        // support ends false from the call after the cache block, while overview mode and
        // JavaScript end true.
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 1024*1024*8 = 8,388,608 bytes and stored in the activity's
        // cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // 自适应屏幕
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);                //支持通过JS打开新窗口
        webSettings.setBuiltInZoomControls(true);                                // 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The default zoom is chosen by exact densityDpi: high, xhigh and tv give FAR, medium
        // gives MEDIUM and low gives CLOSE. Any other density, for example 480 (xxhigh), leaves
        // the default unchanged.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int density = dm.densityDpi;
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

        webSettings.setJavaScriptEnabled(true);
        // Only the JsBridge methods annotated @JavascriptInterface become callable from page
        // script under the decoded name.
        webView.addJavascriptInterface(new JsBridge(), Strings.decode(""));
    }

    /**
     * Stores a boolean preference first, then opens a route. The route is passed a string read
     * from preferences, which falls back to the decoded default when the key is absent.
     */
    public final void openTrialPage() {
        PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);
        String userId = Strings.decode("");
        userId = PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), userId);
        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), userId).navigation();
    }

    /**
     * The page calls these methods through the interface added in initWebView. WebView invokes
     * them on its own background thread, not the main thread.
     */
    public class JsBridge {
        /**
         * 点击位置
         */
        @JavascriptInterface
        public void clickPositionEvent(String url) {
            // Analytics events are sent only when AppConfig.umengEnabled is set; the same guard
            // recurs in the other handlers.
            if (AppConfig.umengEnabled) {
                Map<String, String> mapData = new HashMap<String, String>();
                mapData.put(Strings.decode(""), Strings.decode(""));
                MobclickAgent.onEvent(getHostContext(), Strings.decode(""), mapData);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // jsHandler is bound to the looper of the thread that created the fragment, so
                    // handleMessage and its WebView access run there about 100 ms after the page
                    // click.
                    jsHandler.sendEmptyMessage(0);
                }
            }, 100);


        }

        @JavascriptInterface
        public void resetStateEvent(String msg) {

        }

        @JavascriptInterface
        public void earthSmallEvent(String msg) {

        }

        @JavascriptInterface
        public void earthBigEvent(String msg) {

        }

        /**
         * 进行街景搜索
         */
        @JavascriptInterface
        public void streetViewSearchEvent(String msg) {
            // The debounce drops rapid repeat taps, so one tap opens the search route once.
            if (!ClickUtil.isFastClick()) {
                ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), Strings.decode("")).navigation();
            }
        }

        @JavascriptInterface
        public void toKeFu(String url) {
            openKeFuPage();
        }

        /**
         * 点击了免费试用
         */
        @JavascriptInterface
        public void clickFreeTrialEvent(String url) {
            if (!ClickUtil.isFastClick()) {

                if (AppConfig.umengEnabled) {
                    Map<String, String> mapData = new HashMap<String, String>();
                    mapData.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), mapData);
                }

                openTrialPage();
            }
        }

        /**
         * 点击了登录
         */
        @JavascriptInterface
        public void clickLoginEvent(String url) {
            // Only logged-out users are sent to the login route; for logged-in users the call does
            // nothing.
            if (!UserSession.isLogin()) {
                if (AppConfig.umengEnabled) {
                    Map<String, String> mapData = new HashMap<String, String>();
                    mapData.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(getHostContext(), Strings.decode(""), mapData);
                }

                ARouter.getInstance().build(Strings.decode("")).navigation();
            }
        }

        @JavascriptInterface
        public void lookStreetViewEvent(String json) {
            // The parsed coordinates go into sharedContent with updateNow set, so the next
            // onPageLoaded sends this point instead of the saved location. VIP users open a route
            // carrying the page's url; everyone else gets a different route.
            AndroidEventContent content = JsonUtil.fromJson(json, AndroidEventContent.class);

            getSharedContent().updateNow = true;
            getSharedContent().latitude = content.latitude;
            getSharedContent().longitude = content.longitude;

            if (UserSession.isVip()) {
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), content.url).navigation();
            } else {
                ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), Strings.decode("")).navigation();
            }

            LogUtil.log(Strings.decode("") + json);
        }

        @JavascriptInterface
        public void openStreetViewEvent(String json) {
            AndroidEventContent content = JsonUtil.fromJson(json, AndroidEventContent.class);
            // tag must be present in the JSON, or equals throws. The tag picks one of two toasts
            // and is also appended to the analytics value.
            if (content.tag.equals(Strings.decode(""))) {
                ToastUtils.show(Strings.decode(""));
            } else {
                ToastUtils.show(Strings.decode(""));
            }
            LogUtil.log(Strings.decode("") + content.tag);

            if (AppConfig.umengEnabled) {
                Map<String, String> mapData = new HashMap<String, String>();
                mapData.put(Strings.decode(""), Strings.decode("") + content.tag);
                MobclickAgent.onEvent(getHostContext(), Strings.decode(""), mapData);
            }
        }
    }

    /**
     * Offline, the empty layout is shown and the page is left as is. Online, the page is reloaded
     * and the layout hidden.
     */
    public void updateEmptyState() {
        if (!NetworkUtil.isConnected(getHostContext())) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            reloadWebView();
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-out users go to one route; logged-in users open another with UserConstants.kefuUrl.
     */
    public final void openKeFuPage() {
        if (!UserSession.isLogin()) {
            ARouter.getInstance().build(Strings.decode("")).navigation();
        } else {
            ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), UserConstants.kefuUrl).navigation();
        }
    }

    public void reloadWebView() {
        if (!StringUtils.isEmpty(webView)) {
            webView.reload();
        }
    }

    /**
     * The WebView's parent must be a LinearLayout, and the WebView must be its last child, because
     * every earlier child is removed. For example, children [bar, web] become [web] and then
     * [fail, web]. A second call removes the old fail view first, so fail views do not stack.
     */
    public final void showNetFailView() {
        final LinearLayout parent = (LinearLayout) webView.getParent();
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(View.inflate(getHostContext(), R.layout.view_net_fail_empty, null), 0, params);
    }

    public WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the main document trigger the event and fail view; failing images
            // or scripts are ignored.
            if (request.isForMainFrame()) {
                EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
                showNetFailView();
            }
        }
    };

    /**
     * Host and scheme are compared case-insensitively, and the port and path are ignored. A null
     * origin, or a page URL without a host or scheme, gives false.
     */
    private static boolean isStreetViewOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(STREET_VIEW_URL);
        Uri requested = Uri.parse(origin);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme());
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // The same WebView is handed back, so a window opened by script loads into this view
            // instead of a new one; returning true marks the request as handled.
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
            // Location is granted only to origins matching the page's scheme and host. The false
            // third argument keeps the WebView from remembering the decision, so the next request
            // asks again.
            callback.invoke(origin, isStreetViewOrigin(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // At 100 the bar is hidden; below that it is shown and set to the current value.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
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

    /**
     * 更新界面状态
     */
    public void onPageLoaded() {
        // Builds the page state. loginstate is 0 or 1. vipstate is the VIP level for VIP users,
        // otherwise 0. freestate is 1 only for non-VIP users whose stored flag is set. For
        // example, a logged-in VIP at level 2 gets loginstate 1, vipstate 2 and freestate 0.
        boolean loginstate = UserSession.isLogin();
        int level = UserSession.getVipLevel();

        int vipstate = (UserSession.isVip()) ? level : 0;
        int freestate = (!UserSession.isVip() && PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) ? 1 : 0;
        int kefustate = (PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) ? 1 : 0;

        // This is read from preferences and dereferenced below when updateNow is unset, so a saved
        // UserLocation must exist at that point.
        UserLocation me = PrefUtil.getObject(AppContext.getInstance(), UserLocation.class);

        AndroidEventContent content = new AndroidEventContent();
        content.loginstate = loginstate ? 1 : 0;
        content.vipstate = vipstate;
        content.freestate = freestate;
        content.kefustate = kefustate;

        // 添加信息
        if (getSharedContent().updateNow) {
            content.longitude = getSharedContent().longitude;
            content.latitude = getSharedContent().latitude;
        } else {
            content.longitude = me.longitude;
            content.latitude = me.latitude;
        }

        LogUtil.log(Strings.decode("") + JsonUtil.toJson(content));
        // The same JSON is sent in four loadUrl calls, each wrapped in its own decoded prefix and
        // suffix.
        webView.loadUrl(Strings.decode("") + JsonUtil.toJson(content) + Strings.decode(""));
        webView.loadUrl(Strings.decode("") + JsonUtil.toJson(content) + Strings.decode(""));
        webView.loadUrl(Strings.decode("") + JsonUtil.toJson(content) + Strings.decode(""));
        webView.loadUrl(Strings.decode("") + JsonUtil.toJson(content) + Strings.decode(""));
    }

    @SuppressLint("HandlerLeak")
    public final Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Without the stored flag, only a sticky event is posted and the page receives no
            // location.
            boolean hasLocationPermission = PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false);
            if (!hasLocationPermission) {
                EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
                return;
            }

            UserLocation user = PrefUtil.getObject(AppContext.getInstance(), UserLocation.class);

            String longitude = "";
            String latitude = "";
            // An empty saved latitude switches to LocationHelper's live fix. For example, a fix at
            // 31.2, 121.5 yields the strings "121.5" and "31.2" through Double's string
            // conversion.
            if (StringUtils.isEmpty(user.latitude)) {
                Location location = LocationHelper.getLocation();
                if (!StringUtils.isEmpty(location)) {
                    longitude = location.getLongitude() + "";
                    latitude = location.getLatitude() + "";
                }
            } else {
                longitude = user.longitude + "";
                latitude = user.latitude + "";
            }

            AndroidEventContent content = new AndroidEventContent();
            content.latitude = latitude;
            content.longitude = longitude;

            LogUtil.log(Strings.decode("") + JsonUtil.toJson(content));

            // The source was chosen by latitude, but sending is decided by longitude. When neither
            // source gave a value, both strings stay empty and a sticky event is posted instead.
            if (StringUtils.isEmpty(longitude)) {
                EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
            } else {
                webView.loadUrl(Strings.decode("") + JsonUtil.toJson(content) + Strings.decode(""));
            }
        }
    };
}
