/*
 * Holds parsed VR sight entries: title, poster, url, intro, rating, tags, an attr code and a
 * viewer count.
 */
package com.obtavio.northworld.net.bean;

import java.util.List;

import app.res.ids.net.ApiResult;

/**
 * VR 景点列表
 */
public class VRScenicResult extends ApiResult {

    public DataBean[] data;

    public static class DataBean {
        public int id;
        public String title;
        public String poster;
        public String url;
        public String intro;
        /** 星级，可能没有 */
        public Float star;
        public List<String> tag;
        /** 3 表示 VR 视频 */
        public int attr;
        public String people;
    }
}
