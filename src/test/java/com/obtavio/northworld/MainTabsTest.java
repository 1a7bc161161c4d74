/*
 * Checks the main tabs, each in its own plain host activity, against the in-process server. Each
 * test hosts a tab fragment, often with a sticky event such as MainActivity or a retry button
 * would leave, and waits through ServerRule.await until its lists fill from the server. It then
 * clicks an item or runs the looper. That step is expected to throw, and
 * Screens.assertStopsAtHiddenRoute or assertStopsAtHiddenColour checks where in the stack it
 * stopped. Helpers let the click throttle pass, lay out a RecyclerView so its item views exist,
 * and build the WebView error and request objects fed to the street-view page's client.
 */
package com.obtavio.northworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.commonbase.http.HttpConstant;
import com.obtavio.northworld.bean.ScenicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.earth.fragment.EarthBottomFragment;
import app.earth.fragment.EarthContainerFragment;
import app.earth.fragment.StreetViewFragment;
import app.earth.share.EarthBottomShareFragment;
import app.earth.share.EarthBottomVrFragment;
import app.scenic.china.ChinaAllFragment;
import app.scenic.china.ChinaCityFragment;
import app.ui.mine.ChinaScenicFragment;
import app.ui.mine.EarthFragment;
import app.ui.mine.MineFragment;
import app.ui.mine.VRScenicFragment;
import app.ui.search.SearchInputFragment;

/**
 * The five tabs of MainActivity, each hosted in a plain FragmentActivity because MainActivity stops
 * at the hidden colour of its tab bar (MainActivity.setupNavigator).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Screens.start();
    }

    @After
    public void tearDown() {
        Screens.closeHosts();
    }

    /** Lets the click throttle (ClickUtil) pass the next click. */
    private static void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates view holders only once it is measured and laid out. An exact 480
        // by 2000 pixels is tall enough for positions 0 and 1, so findViewHolderForAdapterPosition
        // finds them instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A fixed error shaped like a failed host lookup, passed to the page's client both for a part
     * of the page and for the page itself.
     */
    private static final WebResourceError OFFLINE = new WebResourceError() {
        @Override
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        @Override
        public CharSequence getDescription() {
            return "offline";
        }
    };

    /** A request of the street-view page itself (mainFrame) or of one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame varies. The URL is the server's base, the same one the street-view
        // page loads from.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(HttpConstant.BASE_URL); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void earthTabInPlainActivityListsNearbyScenicAndAClickReachesItsHiddenRoute() {
        EarthFragment earth = EarthFragment.newInstance("");
        Screens.hostWithStickyEvent(earth, new EventBusBean("")); // the hidden message a retry button leaves
        assertTrue(earth.mapFragment.isAdded());

        // scenicList fills once the server's answer to the nearby-scenic request has been handled
        // on the main looper.
        ServerRule.await(() -> !earth.scenicList.isEmpty());
        ScenicBean first = earth.scenicList.get(0);
        assertEquals("故宫博物院", first.getName());
        assertEquals(1, first.getType());
        assertEquals(View.GONE, earth.emptyLayout.getVisibility());

        // Clicking the first item opens a route. assertThrows expects a RuntimeException, which is
        // traced to ARouter.build inside openByLogin.
        pause();
        View firstItem = item(earth.recyclerView, 0);
        Throwable stop = assertThrows(RuntimeException.class, firstItem::performClick);
        Screens.assertStopsAtHiddenRoute(stop, EarthFragment.class, "openByLogin");
    }

    @Test
    public void streetViewTabInPlainActivityLoadsItsPageThenStopsAtTheBottomTabsHiddenColour() {
        EarthContainerFragment container = EarthContainerFragment.newInstance("");
        Screens.hostWithStickyEvent(container, new EventBusBean("", "2")); // as MainActivity leaves a tab switch
        // The top fragment's WebView loaded a page under the server's base URL, and the container
        // then hides its empty view and shows the bottom sheet.
        assertTrue(shadowOf(container.topFragment.webView).getLastLoadedUrl().startsWith(HttpConstant.BASE_URL));
        assertEquals(View.GONE, container.emptyView.getVisibility());
        assertEquals(View.VISIBLE, container.bottomSheet.getVisibility());
        // a part of the page (an image, a script) that fails leaves the page shown; the page itself failing does not
        StreetViewFragment page = container.topFragment;
        // The frame keeps the shown view at child 0. Comparing that child before and after each
        // error tells whether the page was replaced.
        ViewGroup frame = (ViewGroup) page.webView.getParent();
        View top = frame.getChildAt(0);
        page.pageClient.onReceivedError(page.webView, request(false), OFFLINE);
        assertSame(top, frame.getChildAt(0));
        // A main-frame error puts a different view at child 0, so the page is no longer on top.
        page.pageClient.onReceivedError(page.webView, request(true), OFFLINE);
        assertNotSame(top, frame.getChildAt(0));

        // Idling the looper runs the bottom sheet's pending work, which is expected to stop inside
        // EarthBottomFragment.onSelected.
        Throwable stop = assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
        Screens.assertStopsAtHiddenColour(stop, EarthBottomFragment.class, "onSelected");
    }

    @Test
    public void bottomSheetListsInPlainActivityPageFromTheServerAndClicksReachTheirHiddenRoutes() {
        EarthBottomShareFragment share = EarthBottomShareFragment.newInstance("");
        Screens.host(share);
        // The share list waits for ten records. pageInfo.page reads 2 once the first page of ten
        // has been taken in.
        ServerRule.await(() -> share.adapter.getData().size() == 10);
        assertEquals(2, share.pageInfo.page);
        pause();
        Throwable stop = assertThrows(RuntimeException.class, item(share.recyclerView, 0)::performClick);
        Screens.assertStopsAtHiddenRoute(stop, EarthBottomShareFragment.class, "onItemClick");

        EarthBottomVrFragment vr = EarthBottomVrFragment.newInstance("");
        Screens.host(vr);
        ServerRule.await(() -> vr.adapter.getData().size() == 10);
        pause();
        // The VR list is clicked at position 1, which item first lays out so that its holder
        // exists.
        View vrItem = item(vr.recyclerView, 1);
        stop = assertThrows(RuntimeException.class, vrItem::performClick);
        Screens.assertStopsAtHiddenRoute(stop, EarthBottomVrFragment.class, "onItemClick");
    }

    @Test
    public void vrTabInPlainActivityFillsItsListsFromTheServerAndAHotClickReachesItsHiddenRoute() {
        VRScenicFragment vr = VRScenicFragment.newInstance("");
        Screens.hostWithStickyEvent(vr, new EventBusBean("")); // the hidden message a retry button leaves
        RecyclerView list = vr.getView().findViewById(R.id.rv_vr_scenic);
        RecyclerView hot = vr.getView().findViewById(R.id.vr_top_hot_recycler_view);
        // Both adapters must hold ten records before the header sections are checked, and await
        // idles the looper between checks until both answers are handled.
        ServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10
                && ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size() == 10);
        assertEquals(View.VISIBLE, vr.getView().findViewById(R.id.view_vr_top_hot_content).getVisibility());
        assertEquals(View.VISIBLE, vr.getView().findViewById(R.id.view_vr_top_banner_content).getVisibility());

        pause();
        Throwable stop = assertThrows(RuntimeException.class, item(hot, 1)::performClick);
        Screens.assertStopsAtHiddenRoute(stop, VRScenicFragment.class, "openDetailPage");
    }

    @Test
    public void chinaTabInPlainActivityStopsAtItsSearchBoxHiddenColourAndItsRegionPagesAtTheirRefreshColour() {
        ChinaScenicFragment china = ChinaScenicFragment.newInstance("");
        // Hosting the China tab throws from inside SearchInputFragment.initView. The china
        // reference is kept so that its fields can be read after the throw.
        Throwable stop = assertThrows(RuntimeException.class, () -> Screens.host(china));
        Screens.assertStopsAtHiddenColour(stop, SearchInputFragment.class, "initView");

        // its request still answers: one region tab a record; the first page stops in turn
        stop = assertThrows(RuntimeException.class, () -> ServerRule.await(() -> !china.bottomBeans.isEmpty()));
        Screens.assertStopsAtHiddenColour(stop, ChinaCityFragment.class, "setupRefresh");
        // bottomBeans was filled before the throw, so its ten records and the hidden empty layout
        // can still be checked.
        assertEquals(10, china.bottomBeans.size());
        assertEquals("故宫博物院", china.bottomBeans.get(0).getName());
        assertEquals(View.GONE, china.emptyLayout.getVisibility());

        // A ChinaAllFragment hosted on its own stops in its own setupRefresh.
        stop = assertThrows(RuntimeException.class, () -> Screens.host(ChinaAllFragment.newInstance("")));
        Screens.assertStopsAtHiddenColour(stop, ChinaAllFragment.class, "setupRefresh");
    }

    @Test
    public void mineTabInPlainActivityStopsAtTheHiddenColourOfItsRefreshLayout() {
        MineFragment mine = MineFragment.newInstance("");
        // The Mine tab throws while it is being hosted, from MineFragment.initView.
        Throwable stop = assertThrows(RuntimeException.class, () -> Screens.host(mine));
        Screens.assertStopsAtHiddenColour(stop, MineFragment.class, "initView");
    }
}
