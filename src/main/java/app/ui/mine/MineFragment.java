/*
 * Drives the "mine" screen: the user header with login and VIP state, three menu lists built from
 * WorldConstant item lists, and an optional banner fetched through LoginApi. initView binds views
 * and listeners; initData then registers with EventBus, sets up the banner and recyclers, and
 * calls refreshData, which rebuilds the menus and the header. Taps in all three menus pass through
 * handleMenuItem, which dispatches on the item id to routes, dialogs, sharing or web pages. VIP
 * info is fetched again on onResume, on pull-to-refresh and on one sticky EventBus message, and
 * stored in UserSession, which updateUserView reads. The static helpers that take a MineFragment
 * forward to instance members and are called from the anonymous listeners.
 */
package app.ui.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.LifeBean;
import com.obtavio.northworld.net.bean.LifeResult;
import com.jalradex.commonbase.bean.DozenBannerEntry;
import com.jalradex.commonbase.bean.DozenBean;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.view.banner.BannerEntry;
import com.jalradex.commonbase.view.banner.transformer.LeftTransformer;
import com.jalradex.commonbase.view.banner.view.BannerView;
import com.jalradex.commonbase.view.roundview.RoundTextView;
import com.jalradex.login.act.H5DownloadAct;
import com.jalradex.login.net.bean.BannerPicResult;
import com.jalradex.login.net.bean.VipInfoResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scenic.data.Strings;
import app.scenic.adapter.MineBottomAdapter;
import app.scenic.adapter.MineTopAdapter;
import app.net.scenic.ScenicApi;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.base.BaseFragment;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.ShareUtils;
import app.res.ids.util.StringUtils;
import app.res.ids.util.TimeUtils;
import app.res.ids.util.ToastUtils;
import app.res.user.UserManager;
import app.res.user.api.LoginApi;
import app.res.user.api.UserConstants;
import app.res.user.api.UserSession;
import app.res.user.dialog.ConfirmDialog;
import app.res.user.dialog.LoginDialog;
import app.res.user.dialog.LogoutDialog;

public class MineFragment extends BaseFragment {

    /**
     * Fields without initializers stay null until initView or initRecyclers assigns them.
     */
    public SwipeRefreshLayout refreshLayout;

    public List<DozenBean> bannerList;
    public BannerView banner;

    public Activity activity;

    /**
     * Bundle key under which newInstance stores its argument string.
     */
    public static final String argKey = Strings.decode("");

    /**
     * Creates the fragment and stores the argument in its arguments Bundle under argKey; a null
     * argument is stored as null.
     */
    public static MineFragment newInstance(String argument) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(argKey, argument);
        fragment.setArguments(args);
        return fragment;
    }

    public TextView unLoginText;
    public ImageView userIcon;

    public RoundTextView loginNow;

    public LinearLayout loginLayout;
    public LinearLayout noLoginLayout;

    public RoundTextView createTime;

    public ImageView userIconVip;
    public ImageView userHeadVip;

    public TextView memberText;

    public RoundTextView cardTip;
    public TextView cardDesc;

    public NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.q_fragment_mine;
    }

    /**
     * Shared by the avatar, the not-logged-in text, the login button and the logged-in layout. It
     * navigates only when no user is logged in, so taps while logged in do nothing.
     */
    public View.OnClickListener loginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!UserSession.isLogin()) {
                ARouter.getInstance().build(Strings.decode("")).navigation();
            }
        }
    };

    public RecyclerView topTopRecycler;
    public List<DozenBean> topTopList;
    public MineTopAdapter topTopAdapter;

    public RecyclerView topRecycler;
    public List<DozenBean> topList;
    public MineTopAdapter topAdapter;

    public RecyclerView bottomRecycler;
    public List<DozenBean> bottomList;
    public MineBottomAdapter bottomAdapter;

    /**
     * Returns the activity cached in initView and falls back to the application instance before
     * that, so PrefUtil reads still get a context.
     */
    @Override
    public Context getContext() {
        return null == activity ? MyApplication.getInstance() : activity;
    }

    /**
     * A sticky subscription run on the main thread, so an event posted before register in initData
     * is delivered as soon as registration happens. The message picks one of three actions: reload
     * VIP info and banner, scroll to the top, or refreshData. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(final EventBusBean event) {
        String message = event.getMessage();
        if (message.equals(Strings.decode(""))) {
            loadVipInfo();
            initBanner();
            onNoOp();
        } else if (message.equals(Strings.decode(""))) {
            if (StringUtils.isEmpty(this.scrollView)) {

            } else {
                this.scrollView.scrollTo(0, 0);
            }
        } else if (message.equals(Strings.decode(""))) {
            refreshData();
        }
    }

    /**
     * The isRegistered check covers the case where initData never registered this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Refetches VIP info on every resume; the result only updates UserSession and the views are
     * not redrawn here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadVipInfo();
    }

    /**
     * The static helpers below take the fragment explicitly and forward to its fields or methods;
     * the anonymous listeners and callbacks use them in place of direct member access.
     */
    public static SwipeRefreshLayout getRefreshLayout(MineFragment mineFragment) {
        return mineFragment.refreshLayout;
    }

    public static void reloadVipInfo(MineFragment mineFragment) {
        mineFragment.loadVipInfo();
    }

    public static void reloadBanner(MineFragment mineFragment) {
        mineFragment.initBanner();
    }

    public static MineTopAdapter getTopTopAdapter(MineFragment mineFragment) {
        return mineFragment.topTopAdapter;
    }

    public static void handleMenuClick(MineFragment mineFragment, DozenBean dozenBean) {
        mineFragment.handleMenuItem(dozenBean);
    }

    public static MineTopAdapter getTopAdapter(MineFragment mineFragment) {
        return mineFragment.topAdapter;
    }

    public static MineBottomAdapter getBottomAdapter(MineFragment mineFragment) {
        return mineFragment.bottomAdapter;
    }

    public static void callRefreshAfterDelay(MineFragment mineFragment) {
        mineFragment.refreshAfterDelay();
    }

    public static List getBannerList(MineFragment mineFragment) {
        return mineFragment.bannerList;
    }

    /**
     * Replaces the banner list and returns the same list that was passed in.
     */
    public static List setBannerList(MineFragment mineFragment,
                                     List list) {
        mineFragment.bannerList = list;
        return list;
    }

    public static void callUpdateBanner(MineFragment mineFragment) {
        mineFragment.updateBanner();
    }

    /**
     * 显示退出登录对话框
     */
    public final void showLogoutDialog() {
        // Cancel dismisses the dialog. Confirm logs out and schedules a refresh, but only if a
        // user is still logged in at that moment.
        final LogoutDialog dialog = new LogoutDialog(getActivity());
        dialog.setListener(new LogoutDialog.OnLogoutListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (UserSession.isLogin()) {
                    // refreshAfterDelay calls UserSession.logout at once and rebuilds the menus
                    // and header 500 ms later.
                    callRefreshAfterDelay(MineFragment.this);
                }
            }
        });
        dialog.show();
    }

    /**
     * 请求生活分类并打开第一项
     */
    public final void openLifeCategory() {
        // The analytics event is sent only when Umeng is enabled in AppConfig.
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
        // The callback acts only on success and only when the tag equals the expected value;
        // anything else is dropped silently.
        ScenicApi.requestLifeInfo(Strings.decode(""), new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object tag) {
                if (result.isSucceed()) {
                    if (tag.equals(Strings.decode(""))) {
                        LifeResult lifeResult = (LifeResult) result;
                        List<LifeBean> list = new ArrayList<>();
                        // Each entry becomes a LifeBean whose id is its index in data. For
                        // example, an entry at index 2 gets id 2.
                        for (int i = 0; i < lifeResult.data.length; i++) {
                            LifeBean lifeBean = new LifeBean();
                            lifeBean.setId(i);
                            lifeBean.setType(lifeResult.data[i].type);
                            lifeBean.setName(lifeResult.data[i].name);
                            if (!StringUtils.isEmpty(lifeResult.data[i].link_url)) {
                                // Only the first two links are kept, as the one_ and two_ url and
                                // icon fields. With three links, index 0 fills one_*, index 1
                                // fills two_*, and index 2 is skipped.
                                for (int j = 0; j < lifeResult.data[i].link_url.length; j++) {
                                    if (j == 0) {
                                        lifeBean.setOne_url(lifeResult.data[i].link_url[j].url);
                                        lifeBean.setOne_icon(lifeResult.data[i].link_url[j].icon);
                                    }
                                    if (j == 1) {
                                        lifeBean.setTwo_url(lifeResult.data[i].link_url[j].url);
                                        lifeBean.setTwo_icon(lifeResult.data[i].link_url[j].icon);
                                    }
                                }
                            }
                            lifeBean.setPicture(lifeResult.data[i].icon);
                            // Every bean gets the same bundled app icon; the server icon is kept
                            // in picture.
                            lifeBean.setIcon(R.mipmap.app_icon_v3);
                            list.add(lifeBean);
                        }
                        // Only the first category is opened; an empty response navigates nowhere.
                        if (list.size() > 0) {
                            ARouter.getInstance().build(Strings.decode(""))
                                    .withSerializable(Strings.decode(""), list.get(0))
                                    .navigation();
                        }
                    }
                }
            }
        }, Strings.decode(""));
    }

    /**
     * 处理菜单项点击
     */
    public final void handleMenuItem(DozenBean dozenBean) {
        // Ids 101 to 110 map to fixed actions. Ids 103, 104, 105, 107 and 110 are the same ones
        // that updateMenuLists shows or hides. Any other id opens a route only for non-VIP users,
        // so a VIP tapping such an item gets no response.
        switch (dozenBean.getId()) {
            case 101:
                shareApp();
                break;
            case 102:
                ARouter.getInstance().build(Strings.decode("")).navigation();
                break;
            case 103:
                openMemberPage();
                break;
            case 104:
                ARouter.getInstance().build(Strings.decode(""))
                        .withString(Strings.decode(""), UserConstants.MINE_NATIVE_TYPE)
                        .navigation();
                break;
            case 105:
                openLifeCategory();
                break;
            case 106:
                ARouter.getInstance().build(Strings.decode("")).navigation();
                break;
            case 107:
                showLogoutDialog();
                break;
            case 108:
                // The agreement and policy pages open through UserManager.openWebPage with fixed
                // URLs from UserConstants.
                UserManager.openWebPage(getActivity(), UserConstants.AGREEMENT_URL);
                break;
            case 109:
                UserManager.openWebPage(getActivity(), UserConstants.POLICY_URL);
                break;
            case 110:
                showConfirmDialog();
                break;
            default:
                if (!UserSession.isVip()) {
                    ARouter.getInstance()
                            .build(Strings.decode(""))
                            .withString(Strings.decode(""), Strings.decode(""))
                            .navigation();
                }
                break;
        }
    }

    /**
     * 打开会员页面,未登录时弹出登录框
     */
    public final void openMemberPage() {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
        // Users who are not logged in get the login dialog and the method returns, so the member
        // route is reached only while logged in.
        if (!UserSession.isLogin()) {
            LoginDialog loginDialog = new LoginDialog(getActivity());
            loginDialog.show();
            return;
        }
        ARouter.getInstance()
                .build(Strings.decode(""))
                .withString(Strings.decode(""), UserConstants.VIP_FROM_MINE)
                .navigation();
    }

    /**
     * Rebuilds the menus before the header; both read login and VIP state from UserSession at call
     * time.
     */
    public void refreshData() {
        updateMenuLists();
        updateUserView();
    }

    @Override
    public void initData() {
        // Sticky events that were already posted are delivered during register, before the calls
        // below run.
        EventBus.getDefault().register(this);
        initBanner();
        onNoOp();
        // initRecyclers must run before refreshData, because updateMenuLists sets lists on the
        // adapters it creates.
        initRecyclers();
        refreshData();
    }

    /**
     * 分享应用
     */
    public final void shareApp() {
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(getHostContext(), Strings.decode(""), map);
        }
        // The share thumbnail is decoded from a bundled mipmap on each share; the link comes from
        // WorldConstant's service and web URLs.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_share);
        ShareUtils.shareWeb(getActivity(), WorldConstant.serviceUrl, WorldConstant.webUrl, Strings.decode(""),
                Strings.decode(""),
                bitmap);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Caches the host activity for getContext. Each lookup below expects the id to exist in
        // q_fragment_mine.
        activity = getActivity();
        loginLayout = getRootView().findViewById(R.id.bbb_layout_is_login);
        noLoginLayout = getRootView().findViewById(R.id.bbb_layout_no_login);
        loginNow = getRootView().findViewById(R.id.mine_login_now);

        scrollView = getRootView().findViewById(R.id.aaa_mine_nested_scroll_view);

        createTime = getRootView().findViewById(R.id.aaa_mine_create_time);
        userHeadVip = getRootView().findViewById(R.id.aaa_id_fragment_user_head_vip);
        userIcon = getRootView().findViewById(R.id.aaa_id_fragment_user_icon);
        userIcon.setOnClickListener(loginClickListener);

        userIconVip = getRootView().findViewById(R.id.aaa_id_fragment_user_icon_vip);

        unLoginText = getRootView().findViewById(R.id.aaa_id_fragment_user_un_login);
        unLoginText.setOnClickListener(loginClickListener);

        loginNow.setOnClickListener(loginClickListener);
        loginLayout.setOnClickListener(loginClickListener);

        memberText = getRootView().findViewById(R.id.aaa_id_fragment_user_member_text);
        cardDesc = getRootView().findViewById(R.id.aaa_id_user_fragment_card_desc);

        cardTip = getRootView().findViewById(R.id.aaa_id_user_fragment_card_tip);
        // The card button ignores rapid repeat taps through ClickUtil and navigates only for
        // non-VIP users.
        cardTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    if (!UserSession.isVip()) {
                        ARouter.getInstance().build(Strings.decode(""))
                                .withString(Strings.decode(""), Strings.decode(""))
                                .navigation();
                    }
                }
            }
        });

        getRootView().findViewById(R.id.mine_top_click_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log(Strings.decode(""));
            }
        });

        refreshLayout = getRootView().findViewById(R.id.id_fragment_user_refresh_layout);
        // The spinner is stopped at once rather than when the requests finish. VIP info and the
        // banner then reload in the background, and a toast is shown if no user is logged in.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!UserSession.isLogin()) {
                    ToastUtils.show(Strings.decode(""));
                }
                getRefreshLayout(MineFragment.this).setRefreshing(false);
                reloadVipInfo(MineFragment.this);
                reloadBanner(MineFragment.this);
            }
        });
        refreshLayout.setColorSchemeColors(Color.parseColor(Strings.decode("")));
        // The banner is bound here and is used later by initBanner and updateBanner.
        banner = getRootView().findViewById(R.id.aaa_fg_mine_banner);

    }

    /**
     * 加载vip信息
     */
    public final void loadVipInfo() {
        // Success with the expected tag stores the VIP result in UserSession. Otherwise, a
        // specific error code clears the stored login, and any other failure leaves the session
        // unchanged. No view is refreshed here.
        LoginApi.getVipInfo(UserManager.getToken(), new ResultCallback() {
            @Override
            @SuppressLint("")
            public void onResult(ApiResult result, Object tag) {
                if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                    UserSession.saveVipInfo((VipInfoResult) result);
                } else if (result.getCode().equals(Strings.decode(""))) {
                    UserSession.clearLoginInfo();
                }
            }
        }, Strings.decode(""));
    }

    /**
     * 显示确认对话框
     */
    public final void showConfirmDialog() {
        // Confirm navigates to a fixed route; the cancel callback has an empty body.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build(Strings.decode(""))
                        .navigation();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 初始化菜单列表
     */
    public final void initRecyclers() {
        // Each list starts empty and updateMenuLists fills it. The top-top grid has 4 columns. The
        // top grid starts with 5, which updateMenuLists replaces with one column per visible item.
        topTopList = new ArrayList<>();
        topTopRecycler = getRootView().findViewById(R.id.aaa_mine_top_top_recycler_view);
        topTopAdapter = new MineTopAdapter(topTopList);
        GridLayoutManager topTopLayoutManager = new GridLayoutManager(getHostContext(), 4);
        topTopRecycler.setLayoutManager(topTopLayoutManager);
        topTopRecycler.setAdapter(topTopAdapter);

        topList = new ArrayList<>();
        topRecycler = getRootView().findViewById(R.id.aaa_mine_top_recycler_view);
        topAdapter = new MineTopAdapter(topList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostContext(), 5);
        topRecycler.setLayoutManager(gridLayoutManager);
        topRecycler.setAdapter(topAdapter);

        bottomList = new ArrayList<>();
        bottomRecycler = getRootView().findViewById(R.id.aaa_mine_bottom_recycler_view);
        bottomAdapter = new MineBottomAdapter(bottomList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        bottomRecycler.setLayoutManager(linearLayoutManager);
        bottomRecycler.setAdapter(bottomAdapter);

        // The item is read from the adapter's current data at the clicked position, so the
        // dispatched id matches the item shown. Rapid repeat taps are dropped by ClickUtil.
        topTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    DozenBean dozenBean = getTopTopAdapter(MineFragment.this).getData().get(position);
                    handleMenuClick(MineFragment.this, dozenBean);
                }
            }
        });

        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    DozenBean dozenBean = getTopAdapter(MineFragment.this).getData().get(position);
                    handleMenuClick(MineFragment.this, dozenBean);
                }
            }
        });

        // The bottom list is vertical, and its taps use the same dispatch as the two grids.
        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
                if (!ClickUtil.isFastClick()) {
                    DozenBean dozenBean = getBottomAdapter(MineFragment.this).getData().get(position);
                    handleMenuClick(MineFragment.this, dozenBean);
                }
            }
        });
    }

    @SuppressLint("")
    public void updateUserView() {
        // Posts a sticky EventBusBean on every header redraw, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));

        if (UserSession.isVip()) {
            userIconVip.setVisibility(View.VISIBLE);
            cardDesc.setText(Strings.decode(""));
            cardTip.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
            cardTip.getDelegate().setBackgroundEndColor(Color.parseColor(Strings.decode("")));
            cardTip.getDelegate().setStrokeColor(Color.parseColor(Strings.decode("")));
            cardTip.setText(Strings.decode(""));
            String vipInfo = PrefUtil.getString(getContext(), Strings.decode(""), "");
            memberText.setText(Strings.decode("") + vipInfo);
            // Levels 1, 2 and 3 pick their own badge; any other level, such as 0 or 4, falls to
            // the default no-VIP icon.
            userHeadVip.setImageResource(0);
            switch (UserSession.getVipLevel()) {
                case 1:
                    userHeadVip.setImageResource(R.mipmap.n_vip1);
                    break;
                case 2:
                    userHeadVip.setImageResource(R.mipmap.o_vip2);
                    break;
                case 3:
                    userHeadVip.setImageResource(R.mipmap.p_vip3);
                    break;
                default:
                    userHeadVip.setImageResource(R.mipmap.h_zu_vip_icon_no);
                    break;
            }
        } else {
            // Non-VIP users get INVISIBLE rather than GONE, so the VIP badge keeps its space in
            // the layout.
            userIconVip.setVisibility(View.INVISIBLE);
            cardDesc.setText(Strings.decode(""));
            cardTip.getDelegate().setBackgroundColor(Color.parseColor(Strings.decode("")));
            cardTip.getDelegate().setBackgroundEndColor(Color.parseColor(Strings.decode("")));
            cardTip.getDelegate().setStrokeColor(Color.parseColor(Strings.decode("")));
            cardTip.setText(Strings.decode(""));
            if (UserSession.isLogin()) {
                memberText.setText(Strings.decode(""));
            } else {
                memberText.setText(Strings.decode(""));
            }
            userHeadVip.setImageResource(R.mipmap.h_zu_vip_icon_no);
        }

        // The stored creation time is read once and used only in the logged-in branch.
        String createTimeStr = PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), "");
        if (UserSession.isLogin()) {
            userIcon.setImageResource(R.mipmap.app_icon_head_login);
            unLoginText.setText(PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), ""));
            createTime.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(createTimeStr)) {
                // The first element of getTimeDiff is used as the day count. One is added when the
                // current value parsed from the time part exceeds the stored one, or when the day
                // count is zero, or when the second element is positive. For example, an account
                // created earlier the same day gives 0 + 1 = 1.
                List<Long> times = TimeUtils.getTimeDiff(TimeUtils.stringToMillis(createTimeStr, Strings.decode("")), System.currentTimeMillis());
                // Both values come from the text after the first space, cut at the first
                // separator. The stored string must have a space followed by an integer there, or
                // split or parseInt throws.
                int min = Integer.parseInt(TimeUtils.getNowTimeString().split(" ")[1].split(Strings.decode(""))[0]);
                int pmin = Integer.parseInt(createTimeStr.split(" ")[1].split(Strings.decode(""))[0]);
                long days = times.get(0);
                if (min - pmin > 0) {
                    days = days + 1;
                } else if (times.get(0) == 0 || times.get(1) > 0) {
                    days = days + 1;
                }
                createTime.setText(Strings.decode("") + days + Strings.decode(""));
            }
            // The logged-in and not-logged-in layouts are always toggled as a pair, so exactly one
            // of them is visible.
            loginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            unLoginText.setText(Strings.decode(""));
            userIcon.setImageResource(R.mipmap.app_icon_head_no_login);
        }
    }

    /**
     * 更新菜单列表
     */
    public final void updateMenuLists() {

        // The VIP row uses the list from WorldConstant as is, without filtering.
        List<DozenBean> topTopLists = WorldConstant.getVipItems();
        topTopAdapter.setList(topTopLists);
        topTopAdapter.notifyDataSetChanged();

        List<DozenBean> topLists = WorldConstant.getMineFeatures();
        // Items 104, 103 and 105 are enabled by stored flags that default to false; 107 is enabled
        // only while logged in. Each item enters the row only if both isShow and isOpen are true.
        setItemOpen(topLists, 104, PrefUtil.getBoolean(getContext(), Strings.decode(""), false));
        setItemOpen(topLists, 103, PrefUtil.getBoolean(getContext(), Strings.decode(""), false));
        setItemOpen(topLists, 105, PrefUtil.getBoolean(getContext(), Strings.decode(""), false));
        setItemOpen(topLists, 107, UserSession.isLogin());
        List<DozenBean> topLists2 = new ArrayList<>();

        for (int i = 0; i < topLists.size(); i++) {
            if (topLists.get(i).isShow() && topLists.get(i).isOpen()) {
                topLists2.add(topLists.get(i));
            }
        }
        // The span count equals the number of visible items, so they share one row in equal
        // columns; for example, 3 visible items give 3 columns.
        GridLayoutManager topLayoutManager = new GridLayoutManager(getHostContext(), topLists2.size());
        topRecycler.setLayoutManager(topLayoutManager);
        topAdapter.setList(topLists2);
        topAdapter.notifyDataSetChanged();


        List<DozenBean> bottomLists = WorldConstant.getMineMenus();
        // Item 110 is enabled only for logged-in users, and the same isShow and isOpen filter then
        // applies.
        setItemOpen(bottomLists, 110, UserSession.isLogin());

        List<DozenBean> bottomLists2 = new ArrayList<>();
        for (int i = 0; i < bottomLists.size(); i++) {
            if (bottomLists.get(i).isShow() && bottomLists.get(i).isOpen()) {
                bottomLists2.add(bottomLists.get(i));
            }
        }
        bottomAdapter.setList(bottomLists2);
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * Sets open on the first item with the given id and stops there. A missing id leaves the list
     * unchanged, and later items with the same id are not touched.
     */
    public final void setItemOpen(List<DozenBean> list, int id, boolean open) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.get(i).setOpen(open);
                break;
            }
        }
    }

    public final void onNoOp() {

    }

    /**
     * 退出登录后延迟刷新
     */
    public final void refreshAfterDelay() {
        // Logs out at once but redraws 500 ms later. The no-argument Handler posts to the calling
        // thread's looper.
        UserSession.logout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 500);
    }

    public final void updateBanner() {
        // Each DozenBean is wrapped in a DozenBannerEntry. The page click casts entry.getValue
        // back to DozenBean, so bannerList must hold only DozenBeans.
        List<BannerEntry> entries = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            entries.add(new DozenBannerEntry(bannerList.get(i)));
        }
        banner.setEntries(entries);
        banner.selectCenterPage(1);
    }

    /**
     * 初始化横幅
     */
    public final void initBanner() {
        // A stored flag that defaults to false controls the banner. When the flag is off, the
        // banner is hidden and nothing is fetched.
        if (!PrefUtil.getBoolean(getContext(), Strings.decode(""), false)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setShowLeftAndRightPage(0, false, new LeftTransformer());
            banner.setOnPageClickListener(new BannerView.OnPageClickListener() {
                @Override
                public void onPageClick(BannerEntry entry, int position) {
                    if (!ClickUtil.isFastClick()) {
                        DozenBean dozenBean = (DozenBean) entry.getValue();
                        // Opens H5DownloadAct with the item's detail URL joined to
                        // UserManager.channel.
                        Intent intent = new Intent(MineFragment.this.getContext(), H5DownloadAct.class);
                        intent.putExtra(Strings.decode(""), dozenBean.getDetail() + Strings.decode("") + UserManager.channel);
                        MineFragment.this.startActivity(intent);
                    }
                }
            });
            LoginApi.getBannerPics(new ResultCallback() {
                @Override
                public void onResult(ApiResult result, Object tag) {
                    if (result.isSucceed()) {
                        if (tag.equals(Strings.decode(""))) {
                            BannerPicResult bannerPicResult = (BannerPicResult) result;
                            List<BannerPicResult.BannerPicBean> pics = bannerPicResult.data.middle;
                            // A new list replaces the old one before it is filled, so repeated
                            // loads do not add duplicate entries.
                            setBannerList(MineFragment.this, new ArrayList());

                            for (BannerPicResult.BannerPicBean b : pics) {
                                DozenBean dozenBean = new DozenBean();
                                dozenBean.setPicture(b.img);
                                dozenBean.setDetail(b.url);
                                dozenBean.setName(b.name);
                                getBannerList(MineFragment.this).add(dozenBean);
                            }
                            // The banner is redrawn only after the whole response has been copied
                            // into bannerList.
                            callUpdateBanner(MineFragment.this);
                        }
                    }
                }
            }, Strings.decode(""));
        }
    }

}
