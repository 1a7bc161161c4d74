/*
 * Holds a parsed order lookup answer inside data: the order number, the price as text and a status
 * code.
 */
package com.jalradex.login.net.bean;

import app.res.ids.net.ApiResult;

/**
 * 订单查询结果
 */
public class GetOrderInfoResult extends ApiResult {

    public DataBean data;

    public static class DataBean {
        public String order_sn;
        public String order_price;
        /** 1 已支付 */
        public int order_status;
    }
}
