/*
 * Holds the endpoint URLs as static constants, each formed once when the class loads by appending
 * two Strings.decode results to HttpConstant.BASE_URL. ScenicApi reads these constants and then
 * adds the user token and query parameters.
 */
package app.net.scenic;

import com.jalradex.commonbase.http.HttpConstant;

import app.scenic.data.Strings;

/**
 * Endpoint URLs, each built from the base URL and two decoded parts.
 */
public class ApiUrls {
    static {
        // The decoded value is discarded. Static blocks and field initializers run in textual
        // order, so this call happens before any URL below is built.
        Strings.decode("");
    }

    public static final String LIFE_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String SCENIC_COMMENT_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String SCENIC_LIST_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String SCENIC_PAGE_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String SCENIC_SEARCH_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String SCENIC_INFO_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String VR_PHOTOS_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    // Built but never stored.
    static {
        String unusedUrl = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");
    }

    /**
     * Read by ScenicApi.searchBaiduPlace, whose response is parsed as BaiDuSearchResult rather
     * than ScenicResult.
     */
    public static final String BAIDU_SEARCH_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    // Built but never stored.
    static {
        String unusedUrl = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");
    }

    public static final String SCENIC_NEARBY_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String VR_DETAIL_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");

    public static final String VR_LIST_URL = HttpConstant.BASE_URL + Strings.decode("") + Strings.decode("");
}
