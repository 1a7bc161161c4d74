package com.jalradex.commonbase.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.obtavio.northworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.AppManager;
import app.res.ids.util.PrefUtil;
import app.scenic.data.Strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    public static class PlainActivity extends CommonActivity {
        @Override
        public int getLayoutId() {
            return R.layout.iu_activity_main;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void agreementDialogWithHiddenTitlesCanStillBeAgreedTo() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        final boolean[] agreed = {false};
        // titles as in WorldConstant.pageTitles: all hidden, so all ""
        String[] titles = {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")};
        activity.showAgreementDialog(titles, new Runnable() {
            @Override
            public void run() {
                agreed[0] = true;
            }
        }, null);
        assertTrue(activity.isShowingDialog());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button agree = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(agreed[0]);
        assertFalse(activity.isShowingDialog());
        assertTrue(PrefUtil.getBoolean(activity, AppManager.PRIVACY_AGREED_KEY, false));
    }
}
