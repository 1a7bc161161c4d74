/*
 * Drives the account-deletion screen, AccountClearAct, opened the way the app opens it: through
 * its ARouter route, with the intent that navigation starts then used to build the activity. A
 * commit with both fields filled raises a ConfirmDialog. Only its positive button sends a feedback
 * record to the stub server held by ServerRule, and after that the screen shows a toast and
 * finishes.
 */
package com.jalradex.login.act;

import com.obtavio.northworld.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.res.ids.AppContext;
import app.res.user.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountClearActTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();
    @Rule
    public ServerRule serverRule = new ServerRule();

    private AccountClearAct activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.start(); // what the launcher sets up
        // Under Robolectric, navigating the route only records a start request. The next line
        // takes that intent and builds the real activity from it.
        ARouter.getInstance().build("/login/account/clear").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(AccountClearAct.class, intent).setup().get();
    }

    /**
     * Fills both inputs, commits, and runs the main looper so the confirmation dialog is showing
     * before it is fetched.
     */
    private ConfirmDialog commit() {
        activity.phoneInput.setText("13812345678");
        activity.problemInput.setText("不再使用");
        activity.commitButton.performClick();
        ShadowLooper.idleMainLooper();
        // The latest shown dialog has to be the ConfirmDialog, or the cast fails the test.
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyAccountShowsItsMessage() {
        // With the account field empty, commit only shows the toast and no dialog opens.
        activity.commitButton.performClick();
        assertEquals("请输入应用账号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void asksForConfirmationBeforeSending() {
        ConfirmDialog dialog = commit();
        assertTrue(dialog.isShowing());
        // Cancelling closes the dialog, sends nothing and leaves the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(serverRule.server().feedback().isEmpty());
        assertFalse(activity.isFinishing());

        // A second commit opens a new dialog. Confirming it starts the request, and the screen
        // finishes only after the server answers.
        commit().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverRule.server().feedback().size());
        // The record is sent with type "3", and its content is the reason text after a fixed
        // prefix.
        assertEquals("3", serverRule.server().feedback().get(0).get("type"));
        assertEquals("注销账号内容:不再使用", serverRule.server().feedback().get(0).get("content"));
    }
}
