/*
 * Runs the app's bottom-tab screen. It builds the visible tab list from stored flags, connects a
 * fragment pager to a MagicIndicator navigator, and records the chosen tab both in preferences and
 * in sticky EventBus posts. initData registers for events and starts initMainFlow, which loads the
 * tabs, builds the pager, registers a network receiver, checks a pending order, may offer an
 * upgrade and may show the privacy dialog. Each resume looks for a stored or clipboard code to
 * verify through LoginApi, and may then show a login dialog. The checkingLogin and dialogShowing
 * flags keep these flows from overlapping.
 */
package com.obtavio.northworld;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.scenic.data.Strings;
import app.common.dialog.ExitAppDialog;
import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.AppManager;
import app.res.ids.adapter.BottomPagerAdapter;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.callback.DialogCallback;
import app.res.ids.dialog.UpgradeDialog;
import app.res.ids.util.ActivityUtil;
import app.res.ids.util.AppInfo;
import app.res.ids.util.ClipboardUtil;
import app.res.ids.util.CodeValidator;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.PrefUtil;
import app.res.ids.util.StringUtils;
import app.res.ids.util.codec.KeyUtil;
import app.res.user.UserManager;
import app.res.user.api.LoginApi;
import app.res.user.api.UserSession;
import app.res.user.dialog.LoginDialog2;

import com.obtavio.northworld.bean.BottomBean;
import com.obtavio.northworld.view.NoScrollViewPager;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.mode.NetworkChangeReceiver;
import com.jalradex.commonbase.view.magicindicator.MagicIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jalradex.login.net.bean.GetOrderInfoResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CommonActivity {
    /**
     * Created in initData. setupPager fills it with one fragment for every configured bar, hidden
     * bars included.
     */
    private BottomPagerAdapter pagerAdapter;
    private NoScrollViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * A position within bottomBeans (the visible tabs), not a bar id. loadBottomBeans sets it and
     * selectTab consumes it.
     */
    private int selectedIndex = 0;
    /**
     * Holds only the bars whose show flag is true, in WorldConstant order. The navigator's count,
     * titles and click handling all read this same list instance.
     */
    private List<BottomBean> bottomBeans;
    /**
     * True from the login event until reloadTabs runs one second later. While it is set, tab
     * clicks are ignored and loadBottomBeans restores the tab by selectedId.
     */
    private boolean fromLogin = false;
    /**
     * The id of the last selected bar, as opposed to its visible position.
     */
    private int selectedId = 0;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Set when the activity pauses while on top, and consumed by checkPendingDialog on the next
     * resume.
     */
    private boolean pendingDialog = false;
    /**
     * True while the login dialog is up, so a later resume does not open a second one.
     */
    private boolean dialogShowing = false;
    /**
     * Re-entry guard for checkSavedLogin. It is cleared by each early exit or by verifyCode's
     * callback.
     */
    private boolean checkingLogin = false;

    /**
     * Sticky, so an event posted before initData registers is still delivered once registration
     * happens. One message opens the privacy dialog. The other, only when online, refreshes the
     * user and reloads the tabs after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBus(EventBusBean busBean) {
        String message = busBean.getMessage();
        if (message.equals(Strings.decode(""))) {
            showPrivacyAgreement();
        } else if (message.equals(Strings.decode(""))) {
            if (!NetworkUtil.isConnected(this)) {
                return;
            }
            UserManager.getUserId();
            // Set before the delay, so clicks during the wait are dropped and reloadTabs can
            // restore the previous tab by id.
            fromLogin = true;
            UserManager.refreshUser();
            // This handler is built on the main thread (ThreadMode.MAIN), so reloadTabs runs on
            // the main looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadTabs();
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if registerNetworkReceiver has stored one.
        if (!StringUtils.isEmpty(networkReceiver)) {
            unregisterReceiver(networkReceiver);
        }
        // Guarded so unregister runs only after the registration done in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is armed only when ActivityUtil reports this activity on top. The onResume step
        // below consumes it.
        if (ActivityUtil.isTopActivity(this)) {
            pendingDialog = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order on resume: code check first, then the inherited resume hook, then the pending
        // login dialog.
        checkSavedLogin();
        onResumeCheck();
        checkPendingDialog();
    }

    protected void checkPendingDialog() {
        // The preference defaults to true, so the dialog logic runs unless it has been stored as
        // false.
        boolean dialogEnabled = PrefUtil.getBoolean(AppContext.getInstance(),
                Strings.decode(""), true);
        if (!dialogEnabled) return;
        LogUtil.log(dialogShowing + Strings.decode("") + pendingDialog);
        // For example, after a pause while on top, a resume while logged out clears pendingDialog
        // and opens the login dialog. When logged in, dialogShowing is reset at once because
        // nothing is shown.
        if (!dialogShowing && pendingDialog) {
            pendingDialog = false;
            dialogShowing = true;
            if (!UserSession.isLogin()) {
                showLoginDialog();
            } else {
                dialogShowing = false;
            }
        }
    }

    private void selectTab(int index) {
        // index is a visible position. The indicator is moved by that position, while the pager
        // page, the stored preference and the sticky event all use the bar's id.
        selectedId = bottomBeans.get(index).getId();
        magicIndicator.onPageSelected(index);
        viewPager.setCurrentItem(bottomBeans.get(index).getId());
        PrefUtil.putInt(AppContext.getInstance(),
                Strings.decode(""), bottomBeans.get(index).getId());
        EventBus.getDefault().postSticky(new EventBusBean(Strings.decode(""), "" + bottomBeans.get(index).getId()));
    }

    private void checkSavedLogin() {
        // Every return path below must leave checkingLogin false, or later checks are skipped for
        // good. The verifyCode path leaves the reset to its callback.
        if (checkingLogin) return;
        checkingLogin = true;
        boolean hasCode = PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false);
        if (!hasCode) {
            checkingLogin = false;
            return;
        }
        String code = PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), "");
        boolean isVip = PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false);
        // A saved code is verified right away unless the stored boolean read just above is true.
        if (!StringUtils.isEmpty(code) && !isVip) {
            verifyCode(code);
            return;
        }

        // Otherwise the clipboard is read one second later on the main looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String clip = ClipboardUtil.getClipboardText(AppContext.getInstance()).toString();
                // Clipboard text shorter than 32 characters is ignored before any marker search.
                if (clip.length() < 32) {
                    checkingLogin = false;
                    return;
                }
                // 剪贴板中标记之后的16位即为码
                String key = KeyUtil.getKey(Strings.decode(""));
                if (clip.contains(key)) {
                    // start is the first character after the first occurrence of the marker.
                    // Example: a 6-character marker at index 10 gives start 16. At least 16
                    // characters must follow it, and those 16 become the candidate.
                    int start = clip.indexOf(key) + key.length();
                    String rest = clip.substring(start);
                    if (rest.length() < 16) {
                        checkingLogin = false;
                        return;
                    }
                    // The clipboard is cleared once a long enough candidate is found, before
                    // validation, so an invalid code is removed too.
                    ClipboardUtil.clearClipboard(AppContext.getInstance(), "");
                    String clipCode = rest.substring(0, 16);
                    LogUtil.log(Strings.decode("") + clip);
                    // A valid code is saved to preferences before the network check, so it stays
                    // stored if verification fails.
                    if (CodeValidator.isValidCode(clipCode)) {
                        PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), false);
                        PrefUtil.putString(AppContext.getInstance(), Strings.decode(""), clipCode);
                        verifyCode(clipCode);
                        return;
                    }
                }
                // Reached when no marker is present or the candidate fails validation.
                checkingLogin = false;
            }
        }, 1000);
    }

    private void showPrivacyAgreement() {
        // showAgreementDialog is inherited. Accepting posts a sticky event and stores true, and
        // declining stores false.
        showAgreementDialog(WorldConstant.pageTitles, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
                PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), false);
            }
        });
    }

    private void showExitDialog() {
        // Dismiss and cancel do nothing, so the user stays on this screen. Only confirm calls
        // AppManager.exitApp.
        ExitAppDialog dialog = new ExitAppDialog(this);
        dialog.setListener(new DialogCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                AppManager.getInstance().exitApp();
            }
        });
        dialog.show();
    }

    /**
     * 初始化导航器
     */
    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.parseColor(Strings.decode("")));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts visible bars only, so the number of titles matches bottomBeans and not
                // the number of pager fragments.
                return bottomBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title inflates a custom layout. The text is hidden when the name is empty,
                // and the image is hidden when the select icon is 0. Selected colours and icons
                // are applied first, and the navigator's select and deselect callbacks correct
                // them.
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View itemView = LayoutInflater.from(context).inflate(R.layout.i_view_bottom_layout, null);
                final ImageView imgView = itemView.findViewById(R.id.title_img);
                final TextView textView = itemView.findViewById(R.id.title_text);
                if (StringUtils.isEmpty(bottomBeans.get(index).getName())) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                if (bottomBeans.get(index).getSelectIcon() == 0) {
                    imgView.setVisibility(View.GONE);
                } else {
                    imgView.setVisibility(View.VISIBLE);
                }
                imgView.setImageResource(bottomBeans.get(index).getSelectIcon());
                textView.setText(bottomBeans.get(index).getName());
                textView.setTextColor(getResources().getColor(bottomBeans.get(index).getSelectNameColor()));
                commonPagerTitleView.setContentView(itemView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(getResources().getColor(bottomBeans.get(index).getSelectNameColor()));
                        // When exactly five bars are visible, both states use the same mipmap icon
                        // instead of the bar's own icons.
                        if (bottomBeans.size() == 5) {
                            imgView.setImageResource(R.mipmap.icon_vr_mr);
                        } else {
                            imgView.setImageResource(bottomBeans.get(index).getSelectIcon());
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(getResources().getColor(bottomBeans.get(index).getUnSelectNameColor()));
                        if (bottomBeans.size() == 5) {
                            imgView.setImageResource(R.mipmap.icon_vr_mr);
                        } else {
                            imgView.setImageResource(bottomBeans.get(index).getUnSelectIcon());
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are dropped while a post-login reload is pending. Otherwise the
                        // tab is selected first and then onPageChanged runs.
                        if (fromLogin) {
                            return;
                        }
                        selectTab(index);
                        onPageChanged(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        // Setting a new navigator replaces the old one, which lets reloadTabs rebuild the titles
        // after the list changes.
        magicIndicator.setNavigator(commonNavigator);

    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Strings.decode(""));
        // Kept in a field so onDestroy can unregister it.
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void loadBottomBeans() {
        // The list is cleared in place because the navigator adapter keeps reading this same
        // instance.
        bottomBeans.removeAll(bottomBeans);
        List<BottomBean> bars = WorldConstant.getBottomBars();
        // Only the first four bars get flags from preferences, with defaults false, false, true,
        // true. Later bars keep the show flag WorldConstant gives them.
        bars.get(0).setShow(PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false));
        bars.get(1).setShow(PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false));
        bars.get(2).setShow(PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), true));
        bars.get(3).setShow(PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), true));
        int type = PrefUtil.getInt(this, Strings.decode(""), 0);
        // Stored types 1 to 5 map to positions 0 to 4. Any other value, including the default 0,
        // keeps the previous selectedIndex.
        switch (type) {
            case 1:
                selectedIndex = 0;
                break;
            case 2:
                selectedIndex = 1;
                break;
            case 3:
                selectedIndex = 2;
                break;
            case 4:
                selectedIndex = 3;
                break;
            case 5:
                selectedIndex = 4;
                break;
        }
        for (BottomBean bean : bars) {
            if (bean.isShow()) {
                bottomBeans.add(bean);
            }
        }
        // Example: type 5 gives position 4, but with three visible tabs it falls back to 0.
        if (selectedIndex > bottomBeans.size() - 1) {
            selectedIndex = 0;
            return;
        }
        // The id-based restore below applies only after a login event.
        if (!fromLogin) {
            return;
        }
        // selectedId is used here as an index into the full bar list. If that bar is now hidden,
        // selection falls back to the first tab.
        if (!bars.get(selectedId).isShow()) {
            selectedIndex = 0;
            return;
        }
        // Otherwise the visible position whose bar id matches selectedId is chosen. If no bar
        // matches, selectedIndex keeps the value set above.
        for (int i = 0; i < bottomBeans.size(); i++) {
            if (bottomBeans.get(i).getId() == selectedId) {
                selectedIndex = i;
                return;
            }
        }
    }

    private void setupPager() {
        // One fragment per configured bar, visible or not, so the pager size does not change when
        // flags hide tabs.
        List frags = new ArrayList<>();
        for (int i = 0; i < WorldConstant.getBottomBars().size(); i++) {
            frags.add(WorldConstant.getBottomBars().get(i).getFragment());
        }
        pagerAdapter.setFragments(frags);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through tab clicks and selectTab.
        viewPager.setSlidingEnable(false);
        setupNavigator();
        // The navigator must exist before selectTab, because selectTab moves the indicator.
        selectTab(selectedIndex);
    }

    private void reloadTabs() {
        // Rebuilds after login: SDK init, tab list and titles, in that order.
        WorldConstant.initSdks(false);
        loadBottomBeans();
        setupNavigator();
        // Cleared after loadBottomBeans, which needs it to restore by id, and before selectTab, so
        // clicks work again.
        fromLogin = false;
        selectTab(selectedIndex);
        // A one-time flag: the sticky event is posted only the first time this runs with the flag
        // unset.
        if (!PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false)) {
            PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);
            EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
        }
    }

    private void onPageChanged(final int index) {
        // Re-runs the code check on each tab click. The checkingLogin guard makes overlapping
        // calls return at once.
        checkSavedLogin();
        if (index == 0 && bottomBeans.get(0).getId() == 0) {
            EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
        }
        // With a single visible tab whose id is 0, position 0 is also the last position, so both
        // events are posted.
        if (index == bottomBeans.size() - 1) {
            EventBus.getDefault().postSticky(new EventBusBean(Strings.decode("")));
        }
        // Tab switches are reported to MobclickAgent with the tab name, only when analytics is
        // enabled.
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), "" + bottomBeans.get(index).getName());
            MobclickAgent.onEvent(this, Strings.decode(""), map);
        }
    }

    private void initMainFlow() {
        // Tabs must load before setupPager, because setupPager selects selectedIndex.
        loadBottomBeans();
        setupPager();
        registerNetworkReceiver();
        verifyOrder();
        int versionType = PrefUtil.getInt(AppContext.getInstance(), Strings.decode(""), 1);
        // The stored type defaults to 1, which skips the update check.
        if (versionType != 1) {
            checkUpdate();
        }
        // The flag defaults to true. It is cleared before the delayed dialog, so a later run skips
        // it until the flag is set again.
        boolean privacyPending = PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), true);
        if (privacyPending && !isShowingDialog()) {
            PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPrivacyAgreement();
                }
            }, 1000);
        }
    }

    protected void verifyOrder() {
        // Nothing happens when no order number is stored or when the stored boolean read below is
        // true.
        final String orderNo = PrefUtil.getString(this, Strings.decode(""), "");
        if (orderNo.equals("")) return;
        boolean exception = PrefUtil.getBoolean(this, Strings.decode(""), false);
        if (exception) return;
        LoginApi.queryOrder(orderNo, new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object tag) {
                // A failed result or a mismatched tag clears the stored order number, so the query
                // is not repeated on the next launch.
                if (!result.isSucceed() || !tag.equals(Strings.decode(""))) {
                    PrefUtil.putString(MainActivity.this, Strings.decode(""), "");
                    return;
                }
                final GetOrderInfoResult r = (GetOrderInfoResult) result;
                LogUtil.log(Strings.decode("") + UserManager.getUserId() + Strings.decode("") + r.data.order_sn + Strings.decode("") + r.data.order_price);
                final String vipTime = PrefUtil.getString(MainActivity.this, Strings.decode(""), "");
                // Status 1 logs the purchase, reports two analytics events and then resets the
                // order preferences. Any other status only clears the order number.
                if (r.data.order_status == 1) {
                    if (AppConfig.umengEnabled) {
                        LogUtil.log(Strings.decode("") + UserManager.getUserId() + Strings.decode("") + r.data.order_sn + Strings.decode("") + r.data.order_price);
                        Map map = new HashMap<>();
                        map.put(Strings.decode(""), Strings.decode(""));
                        map.put(Strings.decode(""), UserManager.getUserId());
                        map.put(Strings.decode(""), r.data.order_price + Strings.decode("") + AppInfo.getVersionName(AppContext.getInstance()) + Strings.decode("") + r.data.order_sn + Strings.decode("") + vipTime);
                        map.put(Strings.decode(""), r.data.order_price);
                        MobclickAgent.onEvent(MainActivity.this, Strings.decode(""), map);
                    }
                    Handler handler = new Handler();
                    // The second analytics event is posted 10 ms later on this handler's looper.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConfig.umengEnabled) {
                                LogUtil.log(Strings.decode("") + UserManager.getUserId() + Strings.decode("") + r.data.order_sn + Strings.decode("") + r.data.order_price);
                                Map map = new HashMap<>();
                                map.put(Strings.decode(""), UserManager.getUserId());
                                map.put(Strings.decode(""), r.data.order_price + Strings.decode("") + AppInfo.getVersionName(AppContext.getInstance()) + Strings.decode("") + r.data.order_sn + Strings.decode("") + vipTime);
                                map.put(Strings.decode(""), Strings.decode(""));
                                map.put(Strings.decode(""), r.data.order_price);
                                MobclickAgent.onEvent(MainActivity.this, Strings.decode(""), map);
                            }
                        }
                    }, 10);
                    PrefUtil.putString(MainActivity.this, Strings.decode(""), "");
                    PrefUtil.putBoolean(MainActivity.this, Strings.decode(""), true);
                    PrefUtil.putString(MainActivity.this, Strings.decode(""), "");
                } else {
                    PrefUtil.putString(MainActivity.this, Strings.decode(""), "");
                }
            }
        }, Strings.decode(""));
    }

    private void checkUpdate() {
        String version = AppInfo.getVersionName(this);
        // The latest version defaults to the current one. With nothing stored, the two numbers are
        // equal and no dialog appears.
        final String latestVersion = PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), version);
        Application application = AppContext.getInstance();
        int updateType = PrefUtil.getInt(application, Strings.decode(""), 1);
        // Both version strings are stripped with the same pattern and compared as integers.
        // Example: if stripping leaves 123 and 124, then 123 < 124 and the dialog is shown.
        String ver = version.replaceAll(Strings.decode(""), "");
        String newVer = latestVersion.replaceAll(Strings.decode(""), "");
        // Only the stored latest version is checked for being numeric before parsing.
        if (!CodeValidator.isNumeric(newVer)) {
            return;
        }
        int verInt = Integer.parseInt(ver);
        int newVerInt = Integer.parseInt(newVer);
        if (verInt >= newVerInt) {
            return;
        }
        UpgradeDialog dialog = new UpgradeDialog(MainActivity.this);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onDismiss() {
                // With update type 3 the dialog is forced, and dismissing it resets the
                // privacy-agreed state through AppManager.
                if (updateType != 3) {
                    return;
                }
                AppManager.getInstance().setPrivacyAgreed(MainActivity.this, Boolean.FALSE);
            }

            @Override
            public void onCancel() {
                // Cancelling shows the privacy agreement again.
                showPrivacyAgreement();
            }

            @Override
            public void onConfirm() {

            }
        });
        // The dialog is shown first and then given its URL, content and force flag.
        dialog.show();
        String url = PrefUtil.getString(AppContext.getInstance(), Strings.decode(""), "");
        dialog.setDownloadUrl(url);
        dialog.setContent(Strings.decode("") + latestVersion + Strings.decode(""));
        dialog.setForceUpdate(updateType == 3);
    }

    private void verifyCode(final String code) {
        LoginApi.loginWithCode(code, new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object tag) {
                // On success with the expected tag, the stored boolean is set and the saved code
                // is cleared, so checkSavedLogin does not send it again.
                if (result.isSucceed() && tag.equals(Strings.decode(""))) {
                    PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), true);
                    PrefUtil.putString(AppContext.getInstance(), Strings.decode(""), "");
                    LogUtil.log(Strings.decode("") + code);
                }
                // Cleared on every result, success or failure, which releases the guard taken in
                // checkSavedLogin.
                checkingLogin = false;
            }
        }, Strings.decode(""));
    }

    private void showLoginDialog() {
        // Showing the dialog is reported as an analytics event when analytics is enabled.
        if (AppConfig.umengEnabled) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), Strings.decode(""));
            MobclickAgent.onEvent(this, Strings.decode(""), map);
        }
        LoginDialog2 dialog = new LoginDialog2();
        // onAttach is called by hand before show, with this activity as the host.
        dialog.onAttach(this);
        dialog.setListener(new DialogCallback() {
            @Override
            public void onDismiss() {
                // Every callback clears dialogShowing, so a later resume can show the dialog
                // again.
                dialogShowing = false;
            }

            @Override
            public void onCancel() {
                dialogShowing = false;
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(MainActivity.this, Strings.decode(""), map);
                }
            }

            @Override
            public void onConfirm() {
                dialogShowing = false;
                if (AppConfig.umengEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), Strings.decode(""));
                    MobclickAgent.onEvent(MainActivity.this, Strings.decode(""), map);
                }
            }
        });
        dialog.show(obtainFragmentManager());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        WorldConstant.initSdks(false);
        viewPager = findViewById(R.id.main_view_pager);
        magicIndicator = findViewById(R.id.main_magic_indicator);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iu_activity_main;
    }

    @Override
    public void initData() {
        // Registering first lets sticky events posted earlier reach this activity.
        EventBus.getDefault().register(this);
        // The list and adapter must exist before initMainFlow, which fills and uses them.
        bottomBeans = new ArrayList<>();
        pagerAdapter = new BottomPagerAdapter(obtainFragmentManager());
        boolean fromSetting = PrefUtil.getBoolean(AppContext.getInstance(), Strings.decode(""), false);
        // The stored flag is cleared as it is read, so the 100 ms delayed start applies only once.
        if (fromSetting) {
            PrefUtil.putBoolean(AppContext.getInstance(), Strings.decode(""), false);
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initMainFlow();
                }
            }, 100);
        } else {
            initMainFlow();
        }
    }
}
