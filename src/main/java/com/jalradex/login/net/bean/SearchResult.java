/*
 * Carries, inside data, the street view page address returned for a coordinate lookup.
 */
package com.jalradex.login.net.bean;

import app.res.ids.net.ApiResult;

/**
 * 按经纬度查街景的结果
 */
public class SearchResult extends ApiResult {

    public DataBean data;

    public static class DataBean {
        /** 街景页面地址 */
        public String http_url;
    }
}
