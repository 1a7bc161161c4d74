/*
 * Hosts a top StreetViewFragment and a bottom sheet holding EarthBottomFragment, and shows an
 * empty view with a retry button in place of the sheet while the network is down. initData wires
 * the views and sheet behaviour, adds the top fragment and checks connectivity. Only after that
 * does it register for sticky EventBus messages, so a message posted earlier finds topFragment and
 * emptyView in place. The bottom fragment is added later through a post on the sheet view, so the
 * click handlers check it for null. needsRefresh records an error message until a connected check
 * lets updateNetworkState ask the top fragment to refresh.
 */
package app.earth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.jalradex.commonbase.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;

import app.scenic.data.Strings;
import app.res.dimen.PagerUtils;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.LogUtil;
import app.res.ids.util.NetworkUtil;
import app.res.ids.util.ScreenUtils;
import app.res.ids.util.StringUtils;
import app.res.ids.base.BaseFragment;

public class EarthContainerFragment extends BaseFragment {


    /**
     * Bundle key under which newInstance stores its argument.
     */
    public static final String ARG_KEY= Strings.decode("");
    public Activity mActivity;
    public View bottomSheet;
    public ViewPager earthViewPager;
    public LinearLayout toTopView;
    public FrameLayout topContainerOne,topContainerTwo;
    public LinearLayout emptyView;
    public TextView retryButton;
    /**
     * Set by the error branch of the event handler; cleared in updateNetworkState once connected
     * and the top fragment has been told to update its empty state.
     */
    public boolean needsRefresh=false;
    /**
     * Created in initTopFragment, before EventBus registration.
     */
    public StreetViewFragment topFragment;
    /**
     * Null until the posted addBottomFragment runs.
     */
    public EarthBottomFragment bottomFragment;
    public ViewPagerBottomSheetBehavior sheetBehavior;

    public static EarthContainerFragment newInstance(String param) {
        EarthContainerFragment fragment = new EarthContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky and on the main thread: a message posted before registration is delivered as soon as
     * initData registers, and the view calls here run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusBean eventBusBean) {
        // Dispatches on the message text; only the first matching branch runs, and a message that
        // matches none does nothing.
        String message = eventBusBean.getMessage();
        if (message.equals(Strings.decode(""))) {   //顶部
            // The top page is made visible only when the content equals the expected value; any
            // other content hides it.
            topFragment.setPageVisible(eventBusBean.getContent().equals(Strings.decode("")));
        } else if (message.equals(Strings.decode(""))) {
            emptyView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNull(bottomSheet))
                bottomSheet.setVisibility(View.GONE);
            // Marks that a refresh is owed the next time a network check succeeds.
            needsRefresh=true;
        } else if (message.equals(Strings.decode(""))) {
            if (!StringUtils.isEmpty(topFragment))
                topFragment.onPageLoaded();
        } else if (message.equals(Strings.decode(""))) {
            updateNetworkState();
        }
    }

    /**
     * Returns mActivity when set, otherwise the application instance.
     */
    @Override
    public Context getContext() {
        if (null != mActivity) {
            return mActivity;
        }
        return MyApplication.getInstance();
    }


    @Override
    public int getLayoutId() {
        return R.layout.f_fragment_earth_container;
    }

    @Override
    public void initData() {
        // Views and sheet come first, then the top fragment, then the empty view's network check;
        // registration is last so a sticky delivery sees all of them.
        initTopViews();
        initTopFragment();
        initEmptyView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTopViews(){
        bottomSheet=getRootView().findViewById(R.id.bottom_sheet);
        earthViewPager=getRootView().findViewById(R.id.earth_bottom_view_pager);
        toTopView=getRootView().findViewById(R.id.look_earth_to_top);
        toTopView.setVisibility(View.VISIBLE);
        // Collapses the sheet; the fast-click guard drops repeated taps.
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: 收起
                if (!ClickUtil.isFastClick())
                    sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        topContainerOne=getRootView().findViewById(R.id.earth_container_top_fl_one);
        topContainerTwo=getRootView().findViewById(R.id.earth_container_top_fl_two);  //顶部可点击区域进入底部
        // Each top area selects its tab in the bottom fragment (0 here, 1 for the second) and
        // expands the sheet; if the bottom fragment is not added yet the tab switch is skipped but
        // the sheet still expands.
        topContainerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    if (StringUtils.isNotNull(bottomFragment))
                        bottomFragment.selectPage(0);
                    // 3: 展开
                    sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        topContainerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    if (StringUtils.isNotNull(bottomFragment))
                        bottomFragment.selectPage(1);
                    sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        // The sheet is the screen height minus 300 pixels, e.g. 1700 px tall on a 2000 px screen;
        // it is set before the behaviour is attached.
        bottomSheet.getLayoutParams().height = ScreenUtils.getScreenHeight(getHostContext())-300;
        /***         初始化bottomSheet配置          **************/
        sheetBehavior= ViewPagerBottomSheetBehavior.from(bottomSheet);
        // Not hideable, so the user cannot drag the sheet away into the hidden state.
        sheetBehavior.setHideable(false);
        sheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // States not listed keep the default name; the callback only logs and changes
                // nothing.
                String name = Strings.decode("");
                switch (newState) {
                    case ViewPagerBottomSheetBehavior.STATE_DRAGGING:
                        name = Strings.decode("");
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_SETTLING:
                        name = Strings.decode("");
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_EXPANDED:
                        name = Strings.decode("");
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_COLLAPSED:
                        name = Strings.decode("");
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_HIDDEN:
                        name = Strings.decode("");
                        break;
                }
                LogUtil.log(Strings.decode("")+name);
            }
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {}
        });


        // Deferred through the view's message queue so the child fragment is added after this
        // setup returns; until then bottomFragment is null.
        bottomSheet.post(new Runnable() {
            @Override
            public void run() {
                addBottomFragment();
            }
        });


        PagerUtils.setupViewPager(earthViewPager);
    }



    public final void initTopFragment(){
        // replace removes any fragment already in the container; commit is asynchronous, so the
        // new fragment's views may not exist yet when this returns.
        topFragment=StreetViewFragment.newInstance(Strings.decode(""));
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.earth_container_fl,topFragment);
        transaction.commit();
    }


    public final void addBottomFragment(){
        bottomFragment= EarthBottomFragment.newInstance(Strings.decode(""));
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.earth_container_bottom_fl,bottomFragment);
        transaction.commit();
    }


    public final void initEmptyView(){
        emptyView=getRootView().findViewById(R.id.net_data_empty_show);
        retryButton=getRootView().findViewById(R.id.chat_retry);
        // Shown until updateNetworkState at the end decides whether the empty view or the sheet is
        // visible.
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first because that check may clear needsRefresh; e.g.
                // with the flag set and a connection, updateEmptyState runs, the flag becomes
                // false, and the sticky message below is posted too, while offline with the flag
                // set nothing is posted.
                if (!ClickUtil.isFastClick()){
                    updateNetworkState();
                    if (!needsRefresh){
                        EventBusBean eventBusBean = new EventBusBean(Strings.decode(""));
                        // Posted sticky, so it reaches current subscribers, this fragment
                        // included, and those that register later.
                        EventBus.getDefault().postSticky(eventBusBean);
                    }
                    // The web view is reloaded whenever the top fragment exists, whether or not
                    // the network is connected.
                    if (StringUtils.isNotNull(topFragment))
                        topFragment.reloadWebView();
                }
            }
        });
        updateNetworkState();
    }



    /**************   交互网络     ***************/
    public final void updateNetworkState(){
        // Offline, the empty view replaces the sheet and needsRefresh is left as it is, so the
        // refresh happens on a later connected check.
        if (!NetworkUtil.isConnected(getHostContext())){
            emptyView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNull(bottomSheet))
                bottomSheet.setVisibility(View.GONE);
        }else {
            // Clearing the flag here means the top fragment is asked at most once per error
            // message.
            if (!StringUtils.isEmpty(topFragment) && needsRefresh){
                topFragment.updateEmptyState();
                needsRefresh=false;
            }
            emptyView.setVisibility(View.GONE);
            if (StringUtils.isNotNull(bottomSheet))
                bottomSheet.setVisibility(View.VISIBLE);
        }
    }
}
