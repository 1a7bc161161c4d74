/*
 * Receives each ApiRequest result, success or failure, on the main thread.
 */
package app.res.ids.net;

/**
 * 接口回调，在主线程调用；tag 为发请求时传入的标记
 */
public interface ResultCallback {

    void onResult(ApiResult result, Object tag);
}
