/*
 * Holds the parsed sight list shared by the nearby, search, paging and region endpoints. data is
 * an array of entries with names, ids, counts, descriptive text, picture links and a type code.
 */
package com.obtavio.northworld.net.bean;

import java.util.List;

import app.res.ids.net.ApiResult;

/**
 * 景点列表（附近、搜索、分页、地区等接口共用）
 */
public class ScenicResult extends ApiResult {

    public DataBean[] data;

    public static class DataBean {
        public int id;
        public String name;
        public String en_name;
        public String nickname;
        /** 地区 id，0 表示全部 */
        public int rid;
        public String ccid;
        public String sid;
        public String scenic_grade_name;
        /**
         * Counts and distance are strings, so a caller that needs numbers must parse them.
         */
        public String view_count;
        public String scenic_count;
        public String address;
        public String distance;
        public String intro;
        public String people;
        public String url;
        public String imgurl;
        public String headerimg;
        public String pic_thumb;
        public String pic_path;
        /**
         * A list of thumbnail links, kept alongside the single pic_thumb string.
         */
        public List<String> pic_thumb_arr;
        /** 1 街景, 2 VR, 3 VR视频, 1104 视频 */
        public int type;
    }
}
