/*
 * An Android fragment that shows a satellite map, follows the device's location and opens
 * street-view pages for chosen points. initView binds the views and registers with EventBus.
 * initData then sets up the map, the location client, the location layer and all listeners. The
 * shared flag needLocationRefresh lets one location fix through per refresh request; requests come
 * from EventBus messages or the location button, and each accepted fix is saved and announced as a
 * sticky event. Map taps and the current-location card both call showStreetView. The street-view
 * toggle swaps between two custom style files copied out of assets.
 */
package map.earth2d;

import com.obtavio.northworld.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.bean.UserLocation;
import com.jalradex.commonbase.view.roundview.RoundTextView;
import com.jalradex.login.net.bean.SearchResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.location.LocationHelper;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.ToastUtils;
import app.res.ids.util.TimeUtils;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.base.BaseFragment;
import app.res.user.api.LoginApi;
import app.res.user.api.UserConstants;
import app.res.user.api.UserSession;

/**
 * The many fields are public and mutable, and the nested listeners read and write them directly on
 * the main thread.
 */
public class Earth2dFragment extends BaseFragment {

    public MapView mapView;
    public BaiduMap baiduMap;

    public LocationClient locationClient;
    public ToggleButton panoToggle;
    public ToggleButton locationToggle;
    public ToggleButton photoToggle;
    public ToggleButton userServiceToggle;

    // 侧边栏
    public LinearLayout rightPanel;
    public ImageView showPanelButton;
    public RoundTextView hidePanelButton;

    public ImageView trialButton;// 试用

    public ImageView currentLocationImage;
    public LinearLayout currentLocationLayout;
    public LatLng currentLatLng;

    // 用于维护当前要用到的图片索引
    public int imageIndex = 0;

    // 图片数组
    public int[] imageResIds = {
            R.mipmap.img_1, R.mipmap.img_2, R.mipmap.img_3, R.mipmap.img_4, R.mipmap
            .img_5, R.mipmap.img_6, R.mipmap.img_7, R.mipmap.img_8, R.mipmap.img_9, R.mipmap
            .img_10};
    public MyLocationData locData;

    public LatLng lastClickLatLng;
    public Activity activity;

    /**
     * One-shot gate for location fixes: the receiver clears it when it accepts a fix, and the
     * main_refresh and location_refresh events or the location button set it again.
     */
    public boolean needLocationRefresh = true;// 地图刷新标记
    /**
     * Stops showStreetView from starting a second search before the callback of the first one has
     * cleared it.
     */
    public boolean streetViewRequesting = false;

    /**
     * Stores param1 in the arguments bundle under the key "earth2d".
     */
    public static Earth2dFragment newInstance(String param1) {
        Earth2dFragment fragment = new Earth2dFragment();
        Bundle args = new Bundle();
        args.putString("earth2d", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the application context when initView has not yet stored the activity, so
     * callers get a non-null context.
     */
    @Override
    public Context getContext() {
        if (activity != null) {
            return activity;
        } else {
            return AppContext.getInstance();
        }
    }

    // 监听来自地图的定位信息
    public class LocationReceiver extends BDAbstractLocationListener {
        /**
         * Called about once a second, per the scan span set in initLocation. Most calls return
         * early, because only the first fix after a refresh request gets past the
         * needLocationRefresh check.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //mapView 销毁后不在处理新接收的位置
            if (bdLocation == null || mapView == null) {
                return;
            }
            if (!needLocationRefresh) return;
            // A fix dropped while offline keeps the refresh pending for the next one; one dropped
            // for disabled location (told once) or a missing permission flag uses it up until
            // another event sets it again.
            if (!NetworkUtil.isConnected(getHostContext())) return;
            // The flag is cleared before the service and permission checks, so a fix rejected by
            // them still consumes the refresh request.
            needLocationRefresh = false;
            if (!LocationHelper.isLocationEnabled(getHostContext())) {
                ToastUtils.show("请开启定位服务!");
                return;
            }
            // A fix is applied only when the stored location-permission flag is true; that flag
            // defaults to false when it was never written.
            if (PrefUtil.getBoolean(AppContext.getInstance(),
                    "permissions_state_location", false) && !StringUtils.isEmpty
                    (bdLocation.getLatitude())) {
                // 构造定位数据
                locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 此处设置获取到的方向信息
                        .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);

                // Only the zoom is set here; centering on the fix is left to the location layer,
                // which initMyLocationLayer puts in FOLLOWING mode.
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .zoom(zoomLevel)
                        .build());
                baiduMap.setMapStatus(msu);
                // Updating currentLatLng means the current-location card now opens street view at
                // the device position until the next pan or zoom moves it.
                currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation
                        .getLongitude());
                lastClickLatLng = new LatLng(bdLocation.getLatitude(), bdLocation
                        .getLongitude());

                UserLocation userLocation = new UserLocation();
                userLocation.longitude = bdLocation.getLongitude() + "";
                userLocation.latitude = bdLocation.getLatitude() + "";
                userLocation.addressDetail = bdLocation.getAddrStr() + bdLocation
                        .getLocationDescribe();
                userLocation.updateTimeStamp = TimeUtils.now();

                LogUtil.log("userLocation=" + userLocation.addressDetail);
                // The location is saved and the sticky event posted only when both the longitude
                // and the address text are non-empty. Being sticky, the event also reaches
                // subscribers that register later.
                if (!StringUtils.isEmpty(userLocation.longitude) && !StringUtils
                        .isEmpty(userLocation.addressDetail)) {
                    PrefUtil.saveUserLocation(getHostContext(), userLocation);
                    EventBus.getDefault().postSticky(new EventBusBean(
                            "baidu_location_change"));
                }
            }
        }
    }

    public final void initMap() {
        // The map starts at defaultLatLng with zoomLevel 9.5. Both fields are declared lower in
        // the class, but instance initializers run before any lifecycle call, so they are already
        // set here.
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(defaultLatLng)
                .zoom(zoomLevel);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder
                .build());
        baiduMap.setMapStatus(mapStatusUpdate);
        // Enabling the location layer is needed for setMyLocationData in the receiver to draw the
        // marker.
        baiduMap.setMyLocationEnabled(true);
        // 关闭地图缩放控件
        mapView.showZoomControls(false);
        // 获取到当前的ui设置
        baiduMap.getUiSettings();

        // 显示卫星图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapRenderCallbadk(renderCallback);
        // 地图的点击事件回调
        baiduMap.setOnMapClickListener(mapClickListener);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    }

    public BaiduMap.OnMapRenderCallback renderCallback = new BaiduMap.OnMapRenderCallback() {
        @Override
        public void onMapRenderFinished() {
            // 地图加载完成时的回调
        }
    };

    /**
     * Each tap that passes the fast-click filter starts a street-view lookup for the tapped
     * coordinate.
     */
    public BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         *
         * @param point 点击的地理坐标
         */
        @Override
        public void onMapClick(LatLng point) {
            LogUtil.log("111111111lat=" + point.latitude + "lng=" + point.longitude);
            if (!ClickUtil.isFastClick()) {
                showStreetView(point);
            }
        }

        @Override
        public void onMapPoiClick(MapPoi poi) {
            // 地图内 Poi 单击事件回调函数
        }
    };

    public final void initLocation() {
        // Fixes are requested in bd09ll coordinates, the same type the map's LatLng values use, so
        // they can be drawn without conversion.
        locationClient = new LocationClient(getHostContext());
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置扫描间隔 1000ms
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // The listener is registered before start() so that the first fix is not missed.
        LocationReceiver receiver = new LocationReceiver();
        //注册监听函数
        locationClient.registerLocationListener(receiver);
        //开启定位
        locationClient.start();
    }

    public final void initMyLocationLayer() {
        // 配置定位图层显示方式
        BitmapDescriptor mHeadingMark = BitmapDescriptorFactory
                .fromResource(R.mipmap.weizhi);
        // The mode is FOLLOWING and the direction arrow is off. Both accuracy-circle colours have
        // alpha 00, so the circle is fully transparent and only the custom marker shows.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.FOLLOWING, false,
                        mHeadingMark, Color.parseColor("#00ffffff"), Color.parseColor
                        ("#00ffffff"));
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
    }

    //默认地理坐标
    public LatLng defaultLatLng = new LatLng(39.915071, 116.403907);

    //地图缩放层级
    public float zoomLevel = 9.5f;

    public BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // currentLatLng tracks the map centre after every pan or zoom ends. It overrides any
            // earlier fix, so the current-location card always refers to what is on screen.
            currentLatLng = new LatLng(status.target.latitude, status.target.longitude);
            advanceLoadingImage();
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }
    };

    public final void initStreetViewSwitch() {
        // Every accepted change reapplies the map style with the new state. A change inside the
        // fast-click window updates the button but leaves the style unchanged.
        panoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!ClickUtil.isFastClick()) {
                    if (isChecked) {
                        if (AppConfig.umengEnabled) {
                            Map<String, String> map = new HashMap<>();
                            map.put("click", "开启街景");
                            MobclickAgent.onEvent(getHostContext(), "click_street_view_pattern", map);
                        }

                        ToastUtils.show("开启街景");
                    } else {
                        if (AppConfig.umengEnabled) {
                            Map<String, String> map = new HashMap<>();
                            map.put("click", "关闭街景");
                            MobclickAgent.onEvent(getHostContext(), "click_street_view_pattern", map);
                        }
                        ToastUtils.show("关闭街景");
                    }
                    // Checked loads the YSYY style and unchecked loads CX, matching the CX default
                    // that initData applies.
                    applyMapStyle(isChecked);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earth_2d;
    }

    @Override
    public void initData() {
        // Until the first fix or map move, the current-location card would search at 0,0.
        currentLatLng = new LatLng(0, 0);
        // This uses the view fields, so initView must already have run. initStreetViewSwitch and
        // initClickListeners attach to the bound toggles, and the applyMapStyle call that follows
        // needs mapView.
        initMap();
        initLocation();
        initMyLocationLayer();
        initStreetViewSwitch();
        initClickListeners();
        applyMapStyle(false);
        updateKefuVisibility();
        updateTrialVisibility();
    }

    /**
     * The subscriber is sticky, so registering delivers the last sticky EventBusBean at once.
     * Messages this fragment posts itself, such as check_permission, also arrive here and are
     * ignored by the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(EventBusBean eventBusBean) {
        switch (eventBusBean.getMessage()) {
            case "main_refresh":
                updateKefuVisibility();
                // After main_refresh, the refresh request is re-armed only while a network
                // connection is present.
                if (NetworkUtil.isConnected(getHostContext())) {
                    needLocationRefresh = true;
                }
                break;
            case "location_refresh":
                needLocationRefresh = true;
                break;
            case "user_info_change":
                updateTrialVisibility();
                break;
        }
    }

    @Override
    public void initView(Bundle bundle) {
        activity = getActivity();
        mapView = getRootView().findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        panoToggle = getRootView().findViewById(R.id.earth_2d_pano_show);
        locationToggle = getRootView().findViewById(R.id.earth_2d_location);
        photoToggle = getRootView().findViewById(R.id.earth_2d_photo);
        userServiceToggle = getRootView().findViewById(R.id.earth_2d_user_service);
        rightPanel = getRootView().findViewById(R.id.earth_right_now);
        showPanelButton = getRootView().findViewById(R.id.earth_right_show);
        hidePanelButton = getRootView().findViewById(R.id.earth_right_hidden);
        trialButton = getRootView().findViewById(R.id.earth_2d_shiyong);
        currentLocationLayout = getRootView().findViewById(R.id.earth_2d_current);
        currentLocationImage = getRootView().findViewById(R.id.earth_2d_current_image);
        // Registering delivers the most recent sticky EventBusBean to eventBus() at once, so it
        // comes after the lookups above.
        EventBus.getDefault().register(this);
    }

    /**
     * Cycles imageIndex through 0 to 9 on each finished map move. For example, 9 becomes 10, which
     * is above 9, so it wraps to 0. Because the index starts at 0 and is incremented first, img_1
     * is shown only after a wrap.
     */
    public final void advanceLoadingImage() {
        imageIndex++;
        if (imageIndex > 9) {
            imageIndex = 0;
        }
        // The image is cleared before the new resource is set, so the view is redrawn on every
        // call.
        currentLocationImage.setImageResource(0);
        currentLocationImage.setImageResource(imageResIds[imageIndex]);
    }

    public final void initClickListeners() {
        // Logged-in users get the support web page through the route with the kefuUrl; everyone
        // else is sent to the login route first.
        userServiceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put("click", "地图客服");
                        MobclickAgent.onEvent(getHostContext(), "click_online_service", map);
                    }
                    if (UserSession.isLogin()) {
                        ARouter.getInstance().build("/login/url/show/androidjs")
                                .withString("url_show_" + "ajs", UserConstants.kefuUrl).navigation();
                    } else {
                        ARouter.getInstance().build("/login/login/one/key").navigation();
                    }
                }
            }
        });

        locationToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Clicking a ToggleButton flips its state, so it is forced back to checked and
                    // this button never appears off.
                    locationToggle.setChecked(true);
                    needLocationRefresh = true;
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put("click", "1");
                        MobclickAgent.onEvent(getHostContext(), "click_my_place_dimensional", map);
                    }
                    // The sticky check_permission event is for other subscribers; this fragment's
                    // own handler ignores it.
                    EventBus.getDefault().postSticky(new EventBusBean("check_permission"));
                }
            }
        });

        // Checking the photo toggle shows the current-location card and unchecking hides it.
        // Unlike the other buttons, it has no fast-click filter.
        photoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentLocationLayout.setVisibility(View.VISIBLE);
                } else {
                    currentLocationLayout.setVisibility(View.GONE);
                }
            }
        });
        currentLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showStreetView(currentLatLng);
                }
            }
        });
        trialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (AppConfig.umengEnabled) {
                        Map<String, String> map = new HashMap<>();
                        map.put("click", "1");
                        MobclickAgent.onEvent(getHostContext(), "click_free_street_scape", map);
                    }
                    openTrialStreetView();
                }
            }
        });
        // ------------------------ 以下是侧边栏按钮的点击事件 -------------------------
        // 显示侧边栏
        showPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPanel.setVisibility(View.VISIBLE);
            }
        });
        // 隐藏侧边栏
        hidePanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the panel's layout space, whereas the showPanelButton restores
                // it to VISIBLE.
                rightPanel.setVisibility(View.INVISIBLE);
            }
        });
    }

    public final void updateKefuVisibility() {
        // The support button stays hidden unless the stored channel flag is true; it defaults to
        // false. The check runs again on every main_refresh event.
        boolean isOpenKefu = PrefUtil.getBoolean(AppContext.getInstance(),
                "app_channel_open_kefu", false);
        if (isOpenKefu) {
            userServiceToggle.setVisibility(View.VISIBLE);
        } else {
            userServiceToggle.setVisibility(View.GONE);
        }
    }

    public final void openTrialStreetView() {
        // Marks in preferences that the trial view has been opened, then navigates to the
        // street-view page.
        PrefUtil.putBoolean(AppContext.getInstance(), "vr_show_one_vip", true);

        String url = "https://street-view.example/street.html?lat=31.231472&lng=121" + "" + "" +
                ".499034";
        String backup_url_key = "app_channel_shiyong_url";
        // A URL stored under app_channel_shiyong_url replaces the built-in default; without one,
        // the default is used.
        url = PrefUtil.getString(AppContext.getInstance(), backup_url_key, url);
        ARouter.getInstance().build("/stnewworld/street/view").withString("url_detail",
                url).navigation();
    }

    // 判断当前位置是否有街景 如果有则显示
    public final void showStreetView(final LatLng point) {
        // The checks run in a fixed order: non-VIP users go to the VIP route with a tip text, and
        // only VIP users who are not logged in go to the login route. No search request is sent in
        // either case.
        if (!UserSession.isVip()) {
            String vipContent = "查看高清街景";
            ARouter.getInstance().build("/login/zf")
                    .withString("into_vip_tip", vipContent)
                    .navigation();
            return;
        }

        if (!UserSession.isLogin()) {
            ARouter.getInstance().build("/login/login/one/key").navigation();
            return;
        }

        if (streetViewRequesting)
            return;
        streetViewRequesting = true;
        // The "check" flag passed as the last argument comes back in onResult. Only a successful
        // result carrying that flag opens the viewer, using the returned http_url; every other
        // outcome shows the no-street-view toast.
        LoginApi.searchStreetView("", point.latitude + "", point.longitude + "", new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object flag) {
                if (result.isSucceed() && flag.equals("check")) {// 有街景则打开
                    SearchResult searchResult = (SearchResult) result;
                    ARouter.getInstance().build("/stnewworld/street/view").withString("url_detail",
                            searchResult.data.http_url).navigation();
                } else {
                    ToastUtils.show("此处没有街景");
                }
                // The busy flag is cleared on both branches, so a failed search does not block
                // later taps.
                streetViewRequesting = false;
            }
        }, "check");
    }

    /**
     * Copies an asset from customConfigdir into the app's files directory and returns its absolute
     * path. Any existing copy is deleted and rewritten on every call.
     */
    public final String copyCustomStyleFile(Context context, String styleFileName) {
        String outputFileName = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/" + styleFileName);

            // The buffer size comes from available(), and the whole asset is read in one call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            outputFileName = context.getFilesDir().getAbsolutePath();
            File file = new File(outputFileName + "/" + styleFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(buffer);
        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }
        return outputFileName + "/" + styleFileName;
    }

    // 切换地图样式
    public final void applyMapStyle(boolean streetViewOn) {
        // The file is copied again on every toggle, and the resulting path is handed to the
        // MapView before custom styling is enabled.
        String cxStyleFile = "custom_map_config_CX.sty";//CX | YSYY
        String ysyyStyleFile = "custom_map_config_YSYY.sty";//CX | YSYY
        String styleFilePath = "";
        if (streetViewOn) {
            styleFilePath = copyCustomStyleFile(getHostContext(), ysyyStyleFile);
        } else {
            styleFilePath = copyCustomStyleFile(getHostContext(), cxStyleFile);
        }
        mapView.setMapCustomStylePath(styleFilePath);
        mapView.setMapCustomStyleEnable(true);
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the map is destroyed.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        // 释放map资源
        mapView.onDestroy();
        // Clearing mapView makes any fix that is still delivered return early in the receiver's
        // null check.
        mapView = null;
        super.onDestroy();
        // The check keeps unregister from running on a fragment that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the host's pause and resume calls forwarded so it can pause and restart
        // its rendering.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    //是否显示试用按钮
    public final void updateTrialVisibility() {
        // The trial button is visible only when the stored channel flag is true and the user is
        // not a VIP. The check is repeated on each user_info_change event.
        boolean showTrial = PrefUtil.getBoolean(AppContext.getInstance(),
                "app_channel_shiyong", false);
        if (!UserSession.isVip() && showTrial) {
            trialButton.setVisibility(View.VISIBLE);
        } else {
            trialButton.setVisibility(View.GONE);
        }
    }
}
