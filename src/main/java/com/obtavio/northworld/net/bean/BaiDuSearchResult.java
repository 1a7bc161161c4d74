/*
 * Holds parsed place search hits as an array; each hit gives the name, ids, city, address,
 * coordinates in a nested object, and a street view url.
 */
package com.obtavio.northworld.net.bean;

import app.res.ids.net.ApiResult;

/**
 * 地点搜索结果
 */
public class BaiDuSearchResult extends ApiResult {

    public DataBean[] data;

    public static class DataBean {
        public String name;
        public String uid;
        public String city;
        public String cityid;
        public String address;
        public LocationBean location;
        /** 该地点的街景地址 */
        public String http_url;
    }

    public static class LocationBean {
        /**
         * Latitude and longitude are strings and need parsing before they can be used as numbers.
         */
        public String lat;
        public String lng;
    }
}
