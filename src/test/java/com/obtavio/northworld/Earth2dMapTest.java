/*
 * Tests taps on the 2D map fragment against the in-process app server of ServerRule. setUp hosts
 * an EarthFragment, runs the main looper one second forward and keeps that fragment's map
 * fragment, and tearDown destroys the hosts so they leave EventBus. A tap is a synthetic down/up
 * pair on the MapView. The VIP tests first make the server and UserSession agree that the user is
 * VIP, and they wait until the map's street-view request has finished before reading the started
 * activity or the toast.
 */
package com.obtavio.northworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.jalradex.commonbase.bean.EventBusBean;
import com.jalradex.login.act.VipPayAct;
import com.jalradex.login.net.bean.VipInfoResult;
import com.obtavio.northworld.act.NWStreetViewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.res.ids.util.PrefUtil;
import app.res.user.api.LoginApi;
import app.res.user.api.UserSession;
import app.ui.mine.EarthFragment;
import map.earth2d.Earth2dFragment;

/**
 * The 2D map of the first tab (Earth2dFragment inside EarthFragment, hosted in a plain FragmentActivity
 * because MainActivity stops at a hidden colour): a tap looks up street view at the tapped point.
 */
@RunWith(RobolectricTestRunner.class)
public class Earth2dMapTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private Earth2dFragment map;

    @Before
    public void setUp() {
        app = Screens.start();
        EarthFragment earth = EarthFragment.newInstance("");
        Screens.host(earth);
        // The looper is advanced a second so that work the fragment posted has run before
        // mapFragment is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        map = earth.mapFragment;
    }

    @After
    public void tearDown() {
        Screens.closeHosts();
    }

    /** A finger down and up at (x, y) of the map view. */
    private void tap(float x, float y) {
        MapView view = map.mapView;
        // Both events share down time t, and the up event is stamped 50 ms after the down, so the
        // pair reads as one short press at a single point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void signInAsVip() {
        PrefUtil.putString(app, UserSession.KEY_TOKEN, "token-vip"); // stand-in for a sign-in
        // The server marks this token, and the app then asks for VIP info over HTTP. The callback
        // stores the answer in UserSession, and await polls until isVip turns true.
        server.server().markVip("token-vip", 1);
        LoginApi.getVipInfo("token-vip", (result, tag) -> UserSession.saveVipInfo((VipInfoResult) result), "");
        ServerRule.await(UserSession::isVip);
    }

    @Test
    public void aPendingMainRefreshReachesANewMapOnceItsViewsAreThere() {
        EarthFragment again = EarthFragment.newInstance("");
        // The sticky main_refresh event reaches the new fragment when it registers with EventBus.
        // hostWithStickyEvent fails if the subscriber threw, and the service toggle ending GONE
        // shows that the event reached the map's views.
        Screens.hostWithStickyEvent(again, new EventBusBean("main_refresh"));
        assertEquals(View.GONE, again.mapFragment.userServiceToggle.getVisibility());
    }

    @Test
    public void tapOfAUserWhoIsNotVipOpensTheVipScreen() {
        // The tap lands at the centre of the map view. No VIP sign-in was made, so it leads to the
        // VIP screen instead of a street-view request.
        tap(map.mapView.getWidth() / 2f, map.mapView.getHeight() / 2f);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VipPayAct.class.getName(), next.getComponent().getClassName());
        assertEquals("查看高清街景", next.getStringExtra("into_vip_tip"));
    }

    @Test
    public void vipTapOnACoveredPointOpensItsStreetViewPage() {
        signInAsVip();
        tap(map.mapView.getWidth() / 2f, map.mapView.getHeight() / 2f); // map centre: Beijing, covered

        // streetViewRequesting stays true while the lookup is in flight, so the started activity
        // is read only after it drops.
        ServerRule.await(() -> !map.streetViewRequesting);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NWStreetViewAct.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url_detail");
        assertEquals(server.server().baseUrl() + "page/street", url);

        // Building the street-view activity from the same Intent shows that the page loads exactly
        // the URL it was handed.
        NWStreetViewAct page = Robolectric.buildActivity(NWStreetViewAct.class, next).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void vipTapWhereThereIsNoStreetViewSaysSo() {
        signInAsVip();
        tap(0, 0); // far from the covered spots

        ServerRule.await(() -> !map.streetViewRequesting);
        // No activity was started, so a point with no street view ends only in a toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("此处没有街景", ShadowToast.getTextOfLatestToast());
    }
}
