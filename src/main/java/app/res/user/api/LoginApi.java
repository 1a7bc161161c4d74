/*
 * Builds each request URL by appending a path and query to HttpConstant.BASE_URL. Each URL is
 * handed to ApiRequest together with the result class the response is parsed into, plus the
 * caller's callback and tag. Every query value passes through encode, so a null becomes an empty
 * parameter and reserved characters are percent-escaped. requestEarthByLocation is a plain alias
 * of searchStreetView.
 */
package app.res.user.api;

import android.net.Uri;

import com.jalradex.commonbase.http.HttpConstant;
import com.jalradex.login.net.bean.BannerPicResult;
import com.jalradex.login.net.bean.GetOrderInfoResult;
import com.jalradex.login.net.bean.SearchResult;
import com.jalradex.login.net.bean.VipInfoResult;

import app.net.base.ApiRequest;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;

/**
 * 账号相关接口：反馈、会员信息、横幅、订单、验证码登录、街景查询
 */
public class LoginApi {

    /**
     * 提交反馈，type: 1 意见反馈, 3 注销账号
     */
    public static void sendFeedback(String mobile, String content, String type, ResultCallback callback, Object tag) {
        // Each value is escaped on its own, so content "a&b" becomes "a%26b" and can't split into
        // an extra parameter.
        send("user/feedback?mobile=" + encode(mobile) + "&content=" + encode(content) + "&type=" + encode(type),
                ApiResult.class, callback, tag);
    }

    public static void getVipInfo(String token, ResultCallback callback, Object tag) {
        // Parsed as VipInfoResult, the type UserManager.refreshUser casts a successful result to.
        send("user/vip?token=" + encode(token), VipInfoResult.class, callback, tag);
    }

    public static void getBannerPics(ResultCallback callback, Object tag) {
        // Takes no parameters; only the base path is requested.
        send("user/banner", BannerPicResult.class, callback, tag);
    }

    public static void queryOrder(String orderNo, ResultCallback callback, Object tag) {
        send("user/order?order_sn=" + encode(orderNo), GetOrderInfoResult.class, callback, tag);
    }

    public static void loginWithCode(String code, ResultCallback callback, Object tag) {
        send("user/login?code=" + encode(code), ApiResult.class, callback, tag);
    }

    /**
     * 查询该经纬度有没有街景，有则返回街景地址
     *
     * @param area 1 国内, 2 国外, 其他不限
     */
    public static void searchStreetView(String area, String lat, String lng, ResultCallback callback, Object tag) {
        // Latitude and longitude are sent exactly as the caller formatted them, only escaped.
        send("user/street?area=" + encode(area) + "&lat=" + encode(lat) + "&lng=" + encode(lng),
                SearchResult.class, callback, tag);
    }

    /**
     * 按地点的经纬度查街景（搜索地球页），同 {@link #searchStreetView}
     */
    public static void requestEarthByLocation(String area, String lat, String lng, ResultCallback callback, Object tag) {
        searchStreetView(area, lat, lng, callback, tag);
    }

    private static void send(String path, Class<? extends ApiResult> resultClass, ResultCallback callback, Object tag) {
        // Each call builds and sends its own ApiRequest; nothing here caches or merges requests.
        new ApiRequest(HttpConstant.BASE_URL + path, callback, resultClass, tag).send();
    }

    private static String encode(String value) {
        // Uri.encode leaves letters, digits and unreserved characters alone and escapes the rest
        // as UTF-8, so a space becomes %20.
        return value == null ? "" : Uri.encode(value);
    }
}
