/*
 * Robolectric tests of two web screens opened by ARouter route. NWCityScenicAct loads its
 * ScenicBean's URL on ServerRule's server, puts the name in its title and shows VipPopup, whose
 * close button finishes the screen. NWVRVideoShowAct loads its URL extra and shows its swipe tip
 * after the first visit's page load only. Both screens pass their WebChromeClient to
 * Screens.assertAsksBeforeLocation.
 */
package com.obtavio.northworld.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.R;
import com.obtavio.northworld.Screens;
import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.bean.ScenicBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.common.widget.popup.VipPopup;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    @Before
    public void setUp() {
        Screens.start(); // the launcher starts ARouter (WorldConstant.initSdks)
    }

    @Test
    public void cityScenicLoadsItsScenicsPageUnderTheVipPopupWhichClosesTheScreen() {
        ScenicBean scenic = new ScenicBean();
        scenic.setName("西湖");
        scenic.setCcid("330100");
        // A URL on the test server that ServerRule starts.
        scenic.setUrl(serverRule.server().baseUrl() + "page/scenic");
        NWCityScenicAct act = Routes.open(NWCityScenicAct.class,
                ARouter.getInstance().build("/stnewworld/city/scenic").withSerializable("", scenic)).setup().get();

        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching it.
        assertEquals(scenic.getUrl(), shadowOf(act.webView).getLastLoadedUrl());
        assertTrue(Routes.texts(act.titleView).contains("西湖"));
        Screens.assertAsksBeforeLocation(act.webChromeClient);
        View popup = ((VipPopup) act.getSupportFragmentManager().findFragmentById(R.id.popup_vip_show)).requireView();
        assertEquals(View.VISIBLE, popup.getVisibility());
        // the scripts run once the page has loaded are hidden strings (NWCityScenicAct:207-208)
        act.webViewClient.onPageFinished(act.webView, scenic.getUrl());
        assertEquals("", shadowOf(act.webView).getLastLoadedUrl());

        // Relies on the close button being the third child of the popup's root view.
        Routes.click(((ViewGroup) popup).getChildAt(2)); // its close button
        assertTrue(act.isFinishing());
    }

    @Test
    public void vrVideoLoadsTheUrlItWasGivenAndShowsItsSwipeTipOnce() {
        String url = serverRule.server().baseUrl() + "page/street";
        // Two visits in turn: the tip is VISIBLE after the first page load and stays GONE on the
        // second. So what the first visit records outlives its activity.
        for (int visit = 1; visit <= 2; visit++) {
            ActivityController<NWVRVideoShowAct> controller = Routes.open(NWVRVideoShowAct.class,
                    ARouter.getInstance().build("/stnewworld/vr/video/show").withString("", url)).setup();
            NWVRVideoShowAct act = controller.get();
            assertEquals(url, shadowOf(act.webView).getLastLoadedUrl());
            Screens.assertAsksBeforeLocation(act.chromeClient);
            assertEquals(View.GONE, act.tipContainer.getVisibility());

            act.viewClient.onPageFinished(act.webView, url);
            assertEquals(visit == 1 ? View.VISIBLE : View.GONE, act.tipContainer.getVisibility());
            // Three seconds on the main looper are enough for the first visit's tip to hide again;
            // on the second visit it is already gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.GONE, act.tipContainer.getVisibility());
            // Destroyed before the next visit, which builds a fresh activity.
            controller.pause().stop().destroy();
        }
    }
}
