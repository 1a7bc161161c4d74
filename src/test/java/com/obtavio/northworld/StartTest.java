/*
 * Robolectric checks of the app's first run. The launcher intent must name the guide activity,
 * whose start button starts MainActivity, finishes the guide and stores the first-run preference.
 * Building MainActivity is expected to throw in its setupNavigator method, which
 * Screens.assertStopsAtHiddenColour matches. The ARouterReset rule wraps each test.
 */
package com.obtavio.northworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obtavio.northworld.act.NWFirstGuideAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.res.ids.AppConfig;
import app.res.ids.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTheGuideAndItsStartButtonStoresTheFlagAndStartsMainActivity() {
        // Robolectric answers from the manifest, so this resolves to whichever activity declares
        // the launcher intent-filter.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NWFirstGuideAct.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, post-create and resume, which is why resumed must already be
        // true here.
        NWFirstGuideAct guide = Robolectric.buildActivity(NWFirstGuideAct.class, launch).setup().get();
        assertNotNull(guide.pictureOne.getDrawable()); // left and right halves of the first guide image
        assertNotNull(guide.pictureTwo.getDrawable());
        assertTrue(guide.resumed);

        // Called right before this test's only click; Routes.click instead waits a second on the
        // main looper before it clicks.
        Screens.forgetLastClick();
        guide.startButton.performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default passed is true, so reading false proves the guide wrote the flag as false
        // and the key is not simply absent.
        assertFalse(PrefUtil.getBoolean(app, AppConfig.FIRST_RUN_KEY, true));
    }

    @Test
    public void mainActivityStopsAtTheHiddenColourOfItsTabBar() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // setup() must throw before MainActivity is resumed; the next line matches where the error
        // was raised.
        Throwable stop = assertThrows(RuntimeException.class, main::setup);
        Screens.assertStopsAtHiddenColour(stop, MainActivity.class, "setupNavigator");
    }
}
