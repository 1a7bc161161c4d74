/*
 * Static holder for app constants and setup. It builds the bottom-bar tab lists, the Mine-page and
 * VIP menu lists, and the title arrays; their text comes from Strings.decode. initSdks performs
 * staged SDK startup. That startup is gated by a persisted boolean under AppConfig.prefKey, which
 * defaults to true when absent. Static fields are evaluated once, in declaration order, when the
 * class is first used, which from MyApplication is the initSdks call.
 */
package com.obtavio.northworld;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.bean.BottomBean;
import com.jalradex.commonbase.bean.DozenBean;
import com.jalradex.commonbase.bean.UserLocation;
import com.jalradex.commonbase.http.HttpConstant;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.common.base.crash.CrashReporter;
import app.res.ids.util.LogUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.TimeUtils;
import app.common.map.MapSdk;
import app.res.user.UserManager;
import app.res.user.api.UserSession;
import app.scenic.data.Strings;
import app.earth.fragment.EarthContainerFragment;
import app.earth.share.EarthBottomShareFragment;
import app.earth.share.EarthBottomStreetFragment;
import app.earth.share.EarthBottomVrFragment;
import app.ui.mine.ChinaScenicFragment;
import app.ui.mine.EarthFragment;
import app.ui.mine.MineFragment;
import app.ui.mine.VRScenicFragment;

public class WorldConstant {
    static {
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
    }

    public static String serviceUrl = Strings.decode("");
    /**
     * Concatenated once at class load, so later changes to HttpConstant.baseUrl do not reach this
     * field.
     */
    public static String webUrl = HttpConstant.baseUrl + Strings.decode("");

    /**
     * Each call builds a new list with five new fragment instances, ids 0 to 4 in that order. The
     * third tab has an empty title and supplies selected/unselected mipmap icons where the others
     * pass 0.
     */
    public static List<BottomBean> getBottomBars() {
        List<BottomBean> items = new ArrayList<>();
        items.add(new BottomBean(0, Strings.decode(""), EarthFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        items.add(new BottomBean(1, Strings.decode(""), EarthContainerFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        items.add(new BottomBean(2, "", VRScenicFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, R.mipmap.vr_xz, R.mipmap.vr_mr, true));
        items.add(new BottomBean(3, Strings.decode(""), ChinaScenicFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        items.add(new BottomBean(4, Strings.decode(""), MineFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        return items;
    }

    /**
     * Returns three tabs with ids 0, 1 and 3, so the third entry's id differs from its list
     * position 2.
     */
    public static List<BottomBean> getAlternateBottomBars() {
        List<BottomBean> items = new ArrayList<>();
        items.add(new BottomBean(0, Strings.decode(""), EarthBottomShareFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        items.add(new BottomBean(1, Strings.decode(""), EarthBottomVrFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        items.add(new BottomBean(3, Strings.decode(""), EarthBottomStreetFragment.newInstance(Strings.decode("")), R.color.bottom_bar_select, R.color.bottom_bar_un_select, 0, 0, true));
        return items;
    }

    /**
     * Seven titles, evaluated once at class load.
     */
    public static final String[] pageTitles = new String[]{
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode("")
    };
    /**
     * Three titles, evaluated once at class load.
     */
    public static final String[] dialogTitles = new String[]{
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode("")
    };
    /**
     * Example: on first launch MyApplication passes true and the flag is absent, so it reads true.
     * Only the first branch runs: it saves a fixed location and pre-initializes Umeng, and the
     * flag stays true. A later initSdks(false) with the flag true takes the second branch and
     * clears the flag. From then on, home launches (true, false) also take the second branch. Only
     * home false with the flag false reaches the logging-only else.
     */
    public static void initSdks(boolean home) {
        if (home && PrefUtil.getBoolean(AppContext.getInstance(), AppConfig.prefKey, true)) {
            UserLocation location = new UserLocation();
            location.updateTimeStamp = TimeUtils.now();
            location.longitude = Strings.decode("");
            location.latitude = Strings.decode("");
            location.addressDetail = Strings.decode("");
            // Saved with the current time as updateTimeStamp; the coordinates and address are
            // fixed strings, not a measured position.
            PrefUtil.saveUserLocation(AppContext.getInstance(), location);
            // umengAppKey is declared further down, but class initialization has finished before
            // this method can run, so it is already assigned.
            UMConfigure.preInit(AppContext.getInstance(), umengAppKey, UserManager.channel);
            LogUtil.log(Strings.decode(""));
        } else if (home || PrefUtil.getBoolean(AppContext.getInstance(), AppConfig.prefKey, true)) {
            ARouter.init(AppContext.getInstance());
            MapSdk.init(AppContext.getInstance());
            // The callback prefixes each crash-reporter message with a fixed string and sends it
            // to LogUtil.
            new CrashReporter(new CrashReporter.Callback() {
                @Override
                public void onLog(String message) {
                    LogUtil.log(Strings.decode("") + message);
                }
            }).start(AppContext.getInstance());
            LogUtil.log(Strings.decode(""));
            UMConfigure.init(MyApplication.getInstance(), umengAppKey, UserManager.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setLogEnabled(app.scenic.data.AppConfig.umengLogEnabled);
            // Cleared only after the full initialization, which sends later home launches to this
            // branch instead of the pre-init branch.
            PrefUtil.putBoolean(AppContext.getInstance(), AppConfig.prefKey, false);
        } else {
            LogUtil.log(Strings.decode(""));
        }
    }
    public static final String umengAppKey =Strings.decode("");

    /**
     * New list per call with ids 106, 108, 109 and 110; 107 is not among them.
     */
    public static List<DozenBean> getMineMenus() {
        List<DozenBean> menus = new ArrayList<>();
        menus.add(new DozenBean(106, Strings.decode(""), "", "", R.mipmap.my_icon_guanyu, null, null, true, true));
        menus.add(new DozenBean(108, Strings.decode(""), "", "", R.mipmap.my_icon_ys, null, null, true, true));
        menus.add(new DozenBean(109, Strings.decode(""), "", "", R.mipmap.my_icon_sytk, null, null, true, true));
        menus.add(new DozenBean(110, Strings.decode(""), "", "", R.mipmap.icon_zhuxiao, null, null, true, true));
        return menus;
    }

    /**
     * Ids 101 to 105; only the first two carry a second decoded string, and only they pass true as
     * the eighth argument.
     */
    public static List<DozenBean> getMineFeatures() {
        List<DozenBean> functions = new ArrayList<>();
        functions.add(new DozenBean(101, Strings.decode(""), Strings.decode(""), "", R.mipmap.u_my_icon_fenxiang, null, null, true, true));
        functions.add(new DozenBean(102, Strings.decode(""), Strings.decode(""), "", R.mipmap.x_my_icon_wenti, null, null, true, true));
        functions.add(new DozenBean(103, Strings.decode(""), "", "", R.mipmap.v_my_icon_kefu, null, null, false, true));
        functions.add(new DozenBean(104, Strings.decode(""), "", "", R.mipmap.y_my_icon_yingjian, null, null, false, true));
        functions.add(new DozenBean(105, Strings.decode(""), "", "", R.mipmap.w_my_icon_waimai, null, null, false, true));
        return functions;
    }

    /**
     * Eight entries with consecutive ids 900 to 907, all passing false as the eighth argument.
     */
    public static List<DozenBean> getVipItems() {
        List<DozenBean> functions = new ArrayList<>();
        functions.add(new DozenBean(900, Strings.decode(""), "", "", R.mipmap.vip_icon_wx, null, null, false, true));
        functions.add(new DozenBean(901, Strings.decode(""), "", "", R.mipmap.vip_icon_gxjq, null, null, false, true));
        functions.add(new DozenBean(902, Strings.decode(""), "", "", R.mipmap.vip_icon_vrjd, null, null, false, true));
        functions.add(new DozenBean(903, Strings.decode(""), "", "", R.mipmap.vip_icon_qgjd, null, null, false, true));
        functions.add(new DozenBean(904, Strings.decode(""), "", "", R.mipmap.vip_icon_wyjj, null, null, false, true));
        functions.add(new DozenBean(905, Strings.decode(""), "", "", R.mipmap.vip_icon_2d3d, null, null, false, true));
        functions.add(new DozenBean(906, Strings.decode(""), "", "", R.mipmap.vip_icon_dtvr, null, null, false, true));
        functions.add(new DozenBean(907, Strings.decode(""), "", "", R.mipmap.vip_icon_kf, null, null, false, true));
        return functions;
    }

    /**
     * Returns true, after opening the route, only when the session is logged in and has no bound
     * phone. It returns false otherwise, including when nobody is logged in.
     */
    public static boolean navigateIfNotLoggedIn() {
        if (UserSession.isLogin() && !UserSession.hasBindPhone()) {
            ARouter.getInstance().build(Strings.decode("")).navigation();
            return true;
        }
        return false;
    }
}
