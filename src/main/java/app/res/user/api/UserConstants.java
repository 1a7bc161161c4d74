package app.res.user.api;

import com.jalradex.commonbase.http.HttpConstant;

/**
 * 账号相关的常量：网页地址与页面参数
 */
public class UserConstants {

    /** 用户协议 */
    public static final String AGREEMENT_URL = HttpConstant.BASE_URL + "page/agreement";
    /** 隐私政策 */
    public static final String POLICY_URL = HttpConstant.BASE_URL + "page/policy";
    /** 在线客服页面 */
    public static final String kefuUrl = HttpConstant.BASE_URL + "page/service";
    /** 从"我的"打开原生页面 */
    public static final String MINE_NATIVE_TYPE = "mine";
    /** 从"我的"进入会员页时的提示 */
    public static final String VIP_FROM_MINE = "开通会员，畅享全部景点";
}
