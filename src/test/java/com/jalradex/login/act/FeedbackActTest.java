/*
 * Checks the feedback screen, FeedbackAct, opened through its ARouter route the way the app opens
 * it. Submitting checks the phone number and then the problem text; the first failure shows a
 * toast and nothing is sent. Valid input reaches the stub server as one feedback record, after
 * which the screen shows a toast and finishes.
 */
package com.jalradex.login.act;

import com.obtavio.northworld.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.res.ids.AppContext;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();
    @Rule
    public ServerRule serverRule = new ServerRule();

    private FeedbackAct activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.start(); // what the launcher sets up
        ARouter.getInstance().build("/login/feedback").navigation();
        // The route's start request is recorded rather than run, and its intent builds the
        // activity with whatever extras the route adds.
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(FeedbackAct.class, intent).setup().get();
    }

    /**
     * Sets both fields and taps commit. Any request this starts finishes later, so callers wait on
     * isFinishing.
     */
    private void submit(String phone, String problem) {
        activity.phoneInput.setText(phone);
        activity.problemInput.setText(problem);
        activity.commitButton.performClick();
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        // An empty number and a five-digit number both fail the phone check with the same toast,
        // while the problem text is valid in both cases.
        submit("", "地图打不开");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        submit("12345", "地图打不开");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A valid number with empty problem text fails the second check.
        submit("13812345678", "");
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // After the valid 11-digit number has been typed, the limit view reads 11.
        assertEquals("11", activity.phoneLimit.getText().toString());
        assertTrue(serverRule.server().feedback().isEmpty());
    }

    @Test
    public void goodInputReachesTheServerAndClosesTheScreen() {
        submit("13812345678", "地图打不开");
        // Waits for the server's answer; the screen finishes only after a successful submit.
        ServerRule.await(activity::isFinishing);

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> feedback = serverRule.server().feedback();
        assertEquals(1, feedback.size());
        assertEquals("13812345678", feedback.get(0).get("mobile"));
        assertEquals("地图打不开", feedback.get(0).get("content"));
        // Feedback is sent as type "1", while account deletion uses type "3" on the same kind of
        // record.
        assertEquals("1", feedback.get(0).get("type"));
    }
}
