/*
 * Base type for both parsed responses and locally built failures; only code tells them apart.
 */
package app.res.ids.net;

/**
 * 接口返回结果的基类，字段与服务器 JSON 一致：{"code":"200","msg":"...","data":...}
 * 各接口的结果类继承它并加上自己的 data。
 */
public class ApiResult {

    /** 成功时服务器返回的 code */
    public static final String CODE_SUCCEED = "200";
    /** 本地失败（地址错误、连不上服务器、返回内容无法解析）时的 code */
    public static final String CODE_FAILED = "-1";

    public String code;
    public String msg;

    /**
     * Compares strings: only exactly "200" succeeds, so a null code or CODE_FAILED gives false.
     */
    public boolean isSucceed() {
        return CODE_SUCCEED.equals(code);
    }

    public String getCode() {
        return code;
    }
}
