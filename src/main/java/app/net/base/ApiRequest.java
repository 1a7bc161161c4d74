/*
 * Runs one GET on a new thread, parses the body into resultClass with a shared Gson, and posts the
 * result with the caller's tag to the main thread. fetch returns a result on every path: a bad
 * URL, a network error, a non-200 status, or an empty or unparseable body all become a failed()
 * result. Failures therefore reach the callback the same way successes do.
 */
package app.net.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;

/**
 * 一次 GET 请求：在后台线程访问 url，用 Gson 把返回的 JSON 转成 resultClass，
 * 再回到主线程调用 callback（带上 tag）。
 * 任何失败（地址错误、连不上服务器、返回内容不对）都变成一个失败的结果，照样回调。
 */
public class ApiRequest {

    private static final int TIMEOUT_MS = 10000;
    private static final Gson GSON = new Gson();

    private final String url;
    private final ResultCallback callback;
    private final Class<? extends ApiResult> resultClass;
    private final Object tag;

    public ApiRequest(String url, ResultCallback callback, Class<? extends ApiResult> resultClass, Object tag) {
        this.url = url;
        this.callback = callback;
        this.resultClass = resultClass;
        this.tag = tag;
    }

    public void send() {
        // Bound to the main looper, so send may be called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResult result = fetch();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, tag);
                    }
                });
            }
        }, "ApiRequest").start();
    }

    /**
     * 请求并解析，失败时返回失败的结果
     */
    private ApiResult fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(encode(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200, including other 2xx codes, is reported as "HTTP
            // <status>".
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return failed("HTTP " + status);
            }
            ApiResult result = GSON.fromJson(read(connection.getInputStream()), resultClass);
            // Gson returns null for an empty body instead of throwing.
            return result != null ? result : failed("empty response");
        } catch (Exception e) {
            // Also catches Gson parse errors; msg holds the exception's toString.
            return failed(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 地址里 URL 放不下的字符（非 ASCII、空格、控制字符和 "<>\^`{|}）按 UTF-8 转成 %XX，其余原样保留
     */
    private static String encode(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Keeps printable ASCII except the listed characters. '%' passes through, so an
            // already-escaped sequence stays as it is. Example: "a b" becomes "a%20b".
            if (b > ' ' && b < 0x7F && "\"<>\\^`{|}".indexOf(b) < 0) {
                out.append((char) b);
            } else {
                // Masking turns the signed byte into 0..255; "é" is UTF-8 bytes C3 A9 and becomes
                // "%C3%A9".
                out.append(String.format("%%%02X", b & 0xFF));
            }
        }
        return out.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * 失败结果：仍是调用方要的类型（data 为空），code 为 {@link ApiResult#CODE_FAILED}
     */
    private ApiResult failed(String message) {
        ApiResult result;
        try {
            // Needs a no-arg constructor reachable by reflection; otherwise the callback gets a
            // plain ApiResult instead of resultClass.
            result = resultClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            result = new ApiResult();
        }
        result.code = ApiResult.CODE_FAILED;
        result.msg = message;
        return result;
    }
}
