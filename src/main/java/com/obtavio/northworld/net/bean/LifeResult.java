/*
 * Holds parsed life service categories; each has a type, a name, an icon and an array of url and
 * icon link pairs.
 */
package com.obtavio.northworld.net.bean;

import app.res.ids.net.ApiResult;

/**
 * 生活服务分类
 */
public class LifeResult extends ApiResult {

    public DataBean[] data;

    public static class DataBean {
        public int type;
        public String name;
        public String icon;
        public LinkBean[] link_url;
    }

    public static class LinkBean {
        public String url;
        public String icon;
    }
}
