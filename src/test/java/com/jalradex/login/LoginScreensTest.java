/*
 * Starts login-module screens under Robolectric and checks what they show. H5Act loads the address
 * from its web_url extra into its WebView and adds an error view when loading fails.
 * MainActivity's content view is the root of its layout.
 */
package com.jalradex.login;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalradex.login.act.H5Act;
import com.obtavio.northworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Test
    public void h5ActLoadsTheUrlOfItsExtra() {
        // The page address comes only from the web_url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Act.class)
                .putExtra("web_url", "http://127.0.0.1:1/agreement.html");
        H5Act act = Robolectric.buildActivity(H5Act.class, intent).setup().get();

        WebView webView = act.findViewById(R.id.webView);
        // Robolectric's shadow WebView records the last URL passed to it instead of loading it.
        assertEquals("http://127.0.0.1:1/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void h5ActShowsTheNetworkErrorViewAboveTheWebViewWhenLoadingFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Act.class).putExtra("web_url", "http://127.0.0.1:1/");
        H5Act act = Robolectric.buildActivity(H5Act.class, intent).setup().get();

        // Calls the activity's own WebViewClient directly with a connection failure, error code
        // -2, rather than waiting for a real load to fail.
        act.webViewClient.onReceivedError(act.webView, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/");

        ViewGroup parent = (ViewGroup) act.webView.getParent();
        // The parent ends up with exactly two children: the added error view first and the WebView
        // second.
        assertEquals(2, parent.getChildCount());
        assertEquals(act.webView, parent.getChildAt(1));
    }

    @Test
    public void mainActivityOpensWithItsLayout() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Inflated without a parent, only to learn the class of the layout's root view.
        View expected = LayoutInflater.from(controller.get()).inflate(R.layout.activity_main_dozen, null);

        assertEquals(1, content.getChildCount());
        assertNotNull(content.getChildAt(0));
        // Only the root's class is compared, so this checks which layout was set, not what it
        // contains.
        assertEquals(expected.getClass(), content.getChildAt(0).getClass());
    }
}
