/*
 * Builds request URLs for scenic, VR, life and place-search data and sends each one through a new
 * ApiRequest. Every method starts from an ApiUrls constant and appends a decoded separator plus
 * UserManager.getToken(). It then alternates decoded separators with parameter values and names
 * the result class the response is parsed into. The callback and tag are handed to ApiRequest
 * unchanged, and each method returns right after send().
 */
package app.net.scenic;

import android.net.Uri;

import com.obtavio.northworld.net.bean.BaiDuSearchResult;
import com.obtavio.northworld.net.bean.LifeResult;
import com.obtavio.northworld.net.bean.ScenicResult;
import com.obtavio.northworld.net.bean.VRScenicResult;

import app.net.base.ApiRequest;
import app.res.ids.net.ResultCallback;
import app.scenic.data.Strings;
import app.res.user.UserManager;

/**
 * Each request appends the user token and the given parameters to an endpoint of {@link ApiUrls}
 * and sends it.
 */
public class ScenicApi {
    /**
     * Only keyword passes through Uri.encode. ccid and page are appended unchanged, so they must
     * already be URL-safe, for example digits like "3".
     */
    public static void requestScenicByKeyword(String keyword,String ccid, String page, ResultCallback callback, Object tag) {

        String url = ApiUrls.SCENIC_LIST_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("")+Uri.encode(keyword)+Strings.decode("")+ccid+
                Strings.decode("")+page;
        new ApiRequest(url, callback, ScenicResult.class, tag).send();
    }

    /**
     * None of the three values is encoded, so each must already be URL-safe text.
     */
    public static void requestScenicNearby(String ccid, String page, String count, ResultCallback callback, Object tag) {

        String url = ApiUrls.SCENIC_NEARBY_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + ccid +
                Strings.decode("")+page +
                Strings.decode("") + count;

        new ApiRequest(url, callback, ScenicResult.class, tag).send();
    }

    /**
     * Both keyword and location are encoded, so a location such as "39.9,116.4" is sent with its
     * comma escaped as %2C.
     */
    public static void searchBaiduPlace(String keyword, String location, ResultCallback callback, Object tag) {

        String url = ApiUrls.BAIDU_SEARCH_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + Uri.encode(keyword) + Strings.decode("") +
                Uri.encode(location);

        new ApiRequest(url, callback, BaiDuSearchResult.class, tag).send();
    }

    public static void requestScenicInfo(String id, ResultCallback callback, Object tag) {

        String url = ApiUrls.SCENIC_INFO_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + id;

        new ApiRequest(url, callback, ScenicResult.class, tag).send();
    }

    /**
     * The values follow the token in this order: ccid, rid, keyword, page, sort, lat, lng. Only
     * rid and keyword are encoded. Empty strings are appended as empty values, which is how
     * WorldCityFragment sends a search with no rid, keyword or location.
     */
    public static void requestScenicSearch(String ccid, String rid, String keyword, String page,
                                           String sort, String lat, String lng,
                                           ResultCallback callback, Object tag) {

        String url = ApiUrls.SCENIC_SEARCH_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + ccid +
                Strings.decode("") + Uri.encode(rid) +
                Strings.decode("") + Uri.encode(keyword) +
                Strings.decode("") + page +
                Strings.decode("") + sort +
                Strings.decode("") + lat +
                Strings.decode("") + lng;

        new ApiRequest(url, callback, ScenicResult.class, tag).send();

    }

    /**
     * The comment response is parsed with ScenicResult, the same class used by the list, nearby,
     * search, info and page requests.
     */
    public static void requestScenicComment(String id, ResultCallback callback, Object tag) {
        String url = ApiUrls.SCENIC_COMMENT_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + id;

        new ApiRequest(url, callback, ScenicResult.class, tag).send();
    }

    /**
     * The VR list, detail and photo requests share one shape: page and then ccid after the token,
     * with the response parsed into VRScenicResult. Only the endpoint differs.
     */
    public static void requestVrScenicList(String page, String ccid, ResultCallback callback, Object tag) {
        String url = ApiUrls.VR_LIST_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + page +
                Strings.decode("") + ccid;

        new ApiRequest(url, callback, VRScenicResult.class, tag).send();
    }

    public static void requestVrScenicDetail(String page, String ccid, ResultCallback callback, Object tag) {
        String url = ApiUrls.VR_DETAIL_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + page +
                Strings.decode("") + ccid;

        new ApiRequest(url, callback, VRScenicResult.class, tag).send();
    }

    public static void requestVrScenicPhotos(String page, String ccid, ResultCallback callback, Object tag) {
        String url = ApiUrls.VR_PHOTOS_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + page +
                Strings.decode("") + ccid;

        new ApiRequest(url, callback, VRScenicResult.class, tag).send();
    }

    /**
     * Delegates to the full overload with page "1" and count "999".
     */
    public static void requestScenicPage(String ccid, ResultCallback callback, Object tag) {
        requestScenicPage(ccid, "1", "999", callback, tag);
    }

    /**
     * ccid, page and count are all appended unencoded after the token.
     */
    public static void requestScenicPage(String ccid, String page, String count, ResultCallback callback, Object tag) {
        String url = ApiUrls.SCENIC_PAGE_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + ccid +
                Strings.decode("") + page +
                Strings.decode("") + count;

        new ApiRequest(url, callback, ScenicResult.class, tag).send();
    }

    /**
     * Sends only the token and ccid, and the response is parsed as LifeResult.
     */
    public static void requestLifeInfo(String ccid, ResultCallback callback, Object tag) {
        String url = ApiUrls.LIFE_URL + Strings.decode("") + UserManager.getToken() +
                Strings.decode("") + ccid;

        new ApiRequest(url, callback, LifeResult.class, tag).send();
    }

}
