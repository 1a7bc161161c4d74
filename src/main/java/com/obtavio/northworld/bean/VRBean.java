/*
 * Holds one VR sight for list display: name, picture, url, detail, star rating, labels, type and
 * viewer count. vr_level and labelList can be set but have no getters here.
 */
package com.obtavio.northworld.bean;

import com.jalradex.commonbase.bean.BaseBean;

import java.util.List;

/**
 * VR 景点
 * type: 2 VR全景（打开详情页）, 3 VR视频（有观看次数限制）
 */
public class VRBean {

    private int id;
    private String name;
    private String picture;
    private String url;
    private String detail;
    /**
     * A float, so fractional ratings such as 4.5 are kept.
     */
    private float vr_level;
    /**
     * The setter keeps the caller's list by reference rather than copying it.
     */
    private List<BaseBean> labelList;
    private int type;
    /**
     * The viewer count is kept as text and shown as given.
     */
    private String people;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** 星级 */
    public void setVr_level(float vr_level) {
        this.vr_level = vr_level;
    }

    /** 标签 */
    public void setLabelList(List<BaseBean> labelList) {
        this.labelList = labelList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 观看人数 */
    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }
}
