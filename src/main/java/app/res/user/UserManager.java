/*
 * Reads the current user's token and id from PrefUtil, refreshes membership from the server and
 * opens web pages in H5Act. refreshUser only runs with a stored token. Its callback either saves
 * the returned VIP info or, on code "401", clears the stored login, after which
 * UserSession.isLogin reports logged out.
 */
package app.res.user;

import android.app.Activity;
import android.content.Intent;

import com.jalradex.login.act.H5Act;
import com.jalradex.login.net.bean.VipInfoResult;

import app.res.ids.AppContext;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import app.res.ids.util.PrefUtil;
import app.res.user.api.LoginApi;
import app.res.user.api.UserSession;

/**
 * 当前用户：token、用户 id、渠道，刷新会员信息，打开网页
 */
public class UserManager {

    /** 渠道名 */
    public static String channel = "official";

    public static String getToken() {
        // Returns an empty string, not null, when nobody is logged in.
        return PrefUtil.getString(AppContext.getInstance(), UserSession.KEY_TOKEN, "");
    }

    public static String getUserId() {
        return PrefUtil.getString(AppContext.getInstance(), UserSession.KEY_USER_ID, "");
    }

    /**
     * 向服务器重新获取会员信息；token 失效时清除登录信息
     */
    public static void refreshUser() {
        if (!UserSession.isLogin()) {
            return;
        }
        LoginApi.getVipInfo(getToken(), new ResultCallback() {
            @Override
            public void onResult(ApiResult result, Object tag) {
                // The cast relies on LoginApi.getVipInfo requesting VipInfoResult as the result
                // class.
                if (result.isSucceed()) {
                    UserSession.saveVipInfo((VipInfoResult) result);
                } else if ("401".equals(result.getCode())) {
                    UserSession.clearLoginInfo();
                }
            }
        }, "refresh");
    }

    /**
     * 用网页打开 url
     */
    public static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, H5Act.class);
        // The address travels in the "web_url" extra, which must match the key H5Act reads.
        intent.putExtra("web_url", url);
        activity.startActivity(intent);
    }
}
