/*
 * Holds the parsed banner picture answer: a data object whose middle list gives each picture's
 * image, link and name.
 */
package com.jalradex.login.net.bean;

import java.util.List;

import app.res.ids.net.ApiResult;

/**
 * 横幅图片
 */
public class BannerPicResult extends ApiResult {

    public DataBean data;

    public static class DataBean {
        public List<BannerPicBean> middle;
    }

    public static class BannerPicBean {
        public String img;
        public String url;
        public String name;
    }
}
