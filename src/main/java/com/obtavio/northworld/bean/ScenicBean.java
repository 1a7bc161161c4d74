/*
 * A mutable holder for one sight, shared by the street view, VR, city and country lists and passed
 * between screens through Bundle or ARouter. It has getters and setters for the name, links,
 * pictures, type, location, region ids, grade, counts and tip, while sid, viewCount and picThumb
 * have setters only. No value is checked or defaulted beyond Java's zero and null.
 */
package com.obtavio.northworld.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点信息（街景、VR、城市、国家等列表共用）
 * 通过 Bundle / ARouter 在页面间传递，所以可序列化
 */
public class ScenicBean implements Serializable {

    /**
     * The class is Serializable, so renaming or retyping a field breaks reading instances
     * serialized before the change.
     */
    private int id;
    private String name;
    private String url;
    private String picture;
    /**
     * This is 0 until set.
     */
    private int icon;
    private int type;
    private String detail;
    private String location;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<String> picUrlList;
    private String ccid;
    /**
     * ccid is kept as text while rid is an int, so the two ids can't be compared directly.
     */
    private int rid;
    private String scenicGradeName;
    private String englishName;
    /**
     * Counts are stored as strings, so they must be parsed before being summed or compared.
     */
    private String scenicCount;
    private String tip;
    private String sid;
    private String viewCount;
    private String picThumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /** 默认图标（mipmap 资源） */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * This returns the stored list itself, or null if no list was set.
     */
    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    /** 城市 id */
    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    /** 区域 id */
    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /** 景区等级 / 昵称 */
    public String getScenicGradeName() {
        return scenicGradeName;
    }

    public void setScenicGradeName(String scenicGradeName) {
        this.scenicGradeName = scenicGradeName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getScenicCount() {
        return scenicCount;
    }

    public void setScenicCount(String scenicCount) {
        this.scenicCount = scenicCount;
    }

    /** 提示（如观看人数） */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setPicThumb(String picThumb) {
        this.picThumb = picThumb;
    }
}
