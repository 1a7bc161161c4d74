/*
 * Checks the click debounce in ClickUtil. isFastClick returns false for a click it accepts and
 * true for one that comes within MIN_CLICK_INTERVAL of the last accepted click, and time is moved
 * by idling Robolectric's main-looper clock.
 */
package app.res.ids.util;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    /**
     * Moves Robolectric's main-looper clock forward by millis and runs whatever was queued in that
     * span.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void leaveAnyEarlierWindow() {
        // One accepted click followed by twice the interval clears any window left by an earlier
        // test, because the static calls keep their state between tests.
        ClickUtil.isFastClick();
        advance(ClickUtil.MIN_CLICK_INTERVAL * 2);
    }

    @Test
    public void clickInsideWindowIsFastAndDoesNotExtendIt() {
        assertFalse(ClickUtil.isFastClick());
        advance(300);
        assertTrue(ClickUtil.isFastClick());
        // the window runs from the last accepted click, not from the rejected one
        advance(ClickUtil.MIN_CLICK_INTERVAL - 300);
        // 300 ms have already passed, so this lands exactly one interval after the accepted click.
        // It is accepted and restarts the window, so the very next call is fast.
        assertFalse(ClickUtil.isFastClick());
        assertTrue(ClickUtil.isFastClick());
    }
}
