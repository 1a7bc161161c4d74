/*
 * Drives two of the app's dialogs, the login prompt LoginDialog2 and UpgradeDialog, through a real
 * FragmentActivity host. A shared DialogCallback appends each event's name to a string, so one
 * assertion checks both which callbacks ran and their order. Robolectric's record of started
 * activities shows where a confirm leads.
 */
package app.res.user.dialog;

import com.obtavio.northworld.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalradex.login.act.OneKeyLoginAct;
import com.obtavio.northworld.ARouterReset;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.res.ids.callback.DialogCallback;
import app.res.ids.dialog.UpgradeDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    private FragmentActivity host;
    /**
     * Event log in call order, one word and a space per callback. JUnit builds a new test object
     * for each test, so every test starts with an empty log.
     */
    private final StringBuilder events = new StringBuilder();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onConfirm() {
            events.append("confirm ");
        }

        @Override
        public void onCancel() {
            events.append("cancel ");
        }

        @Override
        public void onDismiss() {
            events.append("dismiss ");
        }
    };

    @Before
    public void setUp() {
        Screens.start(); // what the launcher sets up
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void loginPromptLeadsToTheSignInScreen() {
        // as MainActivity.showLoginDialog does
        LoginDialog2 dialog = new LoginDialog2();
        dialog.setListener(callback);
        dialog.show(host.getSupportFragmentManager());
        // Lets the fragment transaction run, so getDialog returns a shown dialog whose button can
        // be clicked.
        ShadowLooper.idleMainLooper();

        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirm comes before dismiss: the positive button reports the choice first and then
        // closes the dialog.
        assertEquals("confirm dismiss ", events.toString());
        // The sign-in screen is looked up in the application's record of started activities, not
        // the host's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeCannotBePutOff() {
        // as MainActivity.checkUpdate does: the setters come after show()
        UpgradeDialog dialog = new UpgradeDialog(host);
        dialog.setCallback(callback);
        // The dialog is shown before the setters run, so setDownloadUrl and setForceUpdate have to
        // take effect on a dialog that is already showing.
        dialog.show();
        dialog.setDownloadUrl("http://127.0.0.1/app.apk");
        dialog.setForceUpdate(true);
        // A forced update hides the negative button and makes the dialog non-cancelable, which
        // leaves confirm as the only way out.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("confirm dismiss ", events.toString());
        // The positive button opens the download address with ACTION_VIEW, and the start is
        // recorded on the host activity.
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app.apk", view.getDataString());
    }
}
