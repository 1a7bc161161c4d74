/*
 * Holds a parsed membership answer inside data: the level and the expiry time.
 */
package com.jalradex.login.net.bean;

import app.res.ids.net.ApiResult;

/**
 * 会员信息
 */
public class VipInfoResult extends ApiResult {

    public DataBean data;

    public static class DataBean {
        /** 会员等级，0 表示不是会员 */
        public int vip_level;
        /** 会员到期时间，不是会员时为空 */
        public String vip_time;
    }
}
