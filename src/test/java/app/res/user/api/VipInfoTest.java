/*
 * Runs the VIP lookup against the stub server held by ServerRule. The token written into
 * preferences is the one sent by LoginApi.getVipInfo or UserManager.refreshUser. The server's
 * answer is saved into UserSession, whose login and VIP state are then checked.
 */
package app.res.user.api;

import com.obtavio.northworld.ARouterReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalradex.login.net.bean.VipInfoResult;
import com.obtavio.northworld.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ids.AppContext;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.PrefUtil;
import app.res.user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class VipInfoTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Rule
    public ServerRule serverRule = new ServerRule();

    private ApiResult result;

    @Before
    public void setUp() {
        // The token under KEY_TOKEN is what the request carries and what the stub server's markVip
        // matches on.
        PrefUtil.putString(AppContext.getInstance(), UserSession.KEY_TOKEN, "fresh-token");
    }

    @Test
    public void freshTokenIsUnpaid() {
        LoginApi.getVipInfo(UserManager.getToken(), new ResultCallback() {
            @Override
            public void onResult(ApiResult r, Object tag) {
                result = r;
            }
        }, "vip");
        // The request is asynchronous, so this blocks until the callback has stored an answer.
        ServerRule.await(() -> result != null);

        assertTrue(result.isSucceed());
        UserSession.saveVipInfo((VipInfoResult) result);
        assertTrue(UserSession.isLogin());
        assertFalse(UserSession.isVip());
        assertEquals(0, UserSession.getVipLevel());
    }

    @Test
    public void vipComesOnlyFromTheServersAnswer() {
        // Marking the token as VIP on the server changes nothing locally until the client asks
        // again.
        serverRule.server().markVip("fresh-token", 2);
        assertFalse(UserSession.isVip());

        // Refreshing fetches the VIP info again and saves it, so isVip turns true and the level is
        // the 2 set on the server.
        UserManager.refreshUser();
        ServerRule.await(UserSession::isVip);
        assertEquals(2, UserSession.getVipLevel());

        // Logging out clears both the login state and the VIP flag.
        UserSession.logout();
        assertFalse(UserSession.isLogin());
        assertFalse(UserSession.isVip());
    }
}
