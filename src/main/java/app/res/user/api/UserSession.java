/*
 * Keeps login and membership state in PrefUtil and reads it fresh on every call, so a value
 * written by one method is seen by the others at once. A non-empty token means logged in, and VIP
 * status also needs a level above zero. saveVipInfo writes level and expiry together from one
 * server reply, and clearLoginInfo resets every key to empty or zero instead of removing it.
 */
package app.res.user.api;

import android.content.Context;

import com.jalradex.login.net.bean.VipInfoResult;

import app.res.ids.AppContext;
import app.res.ids.util.PrefUtil;

/**
 * 登录状态与会员信息，存在偏好设置里；会员信息只来自服务器的回答
 */
public class UserSession {

    /**
     * UserManager reads the token and user id through these same key names.
     */
    public static final String KEY_TOKEN = "user_token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PHONE = "user_phone";
    public static final String KEY_VIP_LEVEL = "user_vip_level";
    public static final String KEY_VIP_TIME = "user_vip_time";

    public static boolean isLogin() {
        return !PrefUtil.getString(context(), KEY_TOKEN, "").isEmpty();
    }

    public static boolean isVip() {
        // Login is checked first, so a level left over without a token never counts as VIP.
        return isLogin() && getVipLevel() > 0;
    }

    /**
     * 会员等级 1/2/3，0 表示不是会员
     */
    public static int getVipLevel() {
        return PrefUtil.getInt(context(), KEY_VIP_LEVEL, 0);
    }

    public static boolean hasBindPhone() {
        return !PrefUtil.getString(context(), KEY_PHONE, "").isEmpty();
    }

    /**
     * 保存服务器返回的会员信息
     */
    public static void saveVipInfo(VipInfoResult result) {
        // A failed reply, missing data or a level of 0 or below counts as non-member and resets
        // both keys; a reply with level 2 and time t stores 2 and t.
        boolean vip = result.isSucceed() && result.data != null && result.data.vip_level > 0;
        PrefUtil.putInt(context(), KEY_VIP_LEVEL, vip ? result.data.vip_level : 0);
        PrefUtil.putString(context(), KEY_VIP_TIME, vip ? result.data.vip_time : "");
    }

    /**
     * 清除登录信息（登录失效时）
     */
    public static void clearLoginInfo() {
        // Keys are overwritten with empty strings, which the getters treat the same as missing.
        for (String key : new String[]{KEY_TOKEN, KEY_USER_ID, KEY_PHONE, KEY_VIP_TIME}) {
            PrefUtil.putString(context(), key, "");
        }
        // The level is an int entry, so it is reset separately to 0.
        PrefUtil.putInt(context(), KEY_VIP_LEVEL, 0);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Only local data is cleared; no server request is made here.
        clearLoginInfo();
    }

    private static Context context() {
        return AppContext.getInstance();
    }
}
