/*
 * Checks that two ways of opening a web page reach an activity whose WebView loads the given URL:
 * an ARouter route navigated with the URL as a string extra, and UserManager.openWebPage called
 * from a plain host activity. Each test reads the started Intent from a Robolectric shadow, builds
 * the target activity from that Intent and compares the WebView shadow's last loaded URL. The
 * second test also checks that the page's WebChromeClient asks before sharing location.
 */
package com.jalradex.login.act;

import com.obtavio.northworld.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.ARouterReset;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.user.UserManager;
import app.res.user.api.UserConstants;

@RunWith(RobolectricTestRunner.class)
public class WebPageActTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.start(); // what the launcher sets up
    }

    @Test
    public void serviceRouteShowsItsUrl() {
        // as Earth2dFragment's customer-service button does
        ARouter.getInstance().build("/login/url/show/androidjs")
                .withString("url_show_" + "ajs", UserConstants.kefuUrl).navigation();
        // The route was navigated with no activity, so the Intent is looked up on the
        // Application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        H5JsShowAct activity = Robolectric.buildActivity(H5JsShowAct.class, intent).setup().get();
        assertEquals(UserConstants.kefuUrl, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void openWebPageShowsTheUrlInH5Act() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.openWebPage(host, UserConstants.POLICY_URL);
        // openWebPage starts from the host it is given, so the Intent is read from that activity's
        // shadow.
        Intent intent = shadowOf(host).getNextStartedActivity();
        H5Act activity = Robolectric.buildActivity(H5Act.class, intent).setup().get();
        assertEquals(UserConstants.POLICY_URL, shadowOf(activity.webView).getLastLoadedUrl());
        Screens.assertAsksBeforeLocation(activity.webChromeClient);
    }
}
