/*
 * A LitePal-backed row for one place search in the earth street view. It holds the name, ids,
 * city, coordinates, location text, street view url, typed keyword and whether the place is in
 * China. Several fields have only setters, so they are stored but never read back through this
 * class.
 */
package com.obtavio.northworld.bean;

import org.litepal.crud.DataSupport;

/**
 * 地球（街景）地点搜索历史（LitePal 表）
 */
public class HistoryEarthBean extends DataSupport {

    private int id;
    private String name;
    private String uid;
    private String city;
    /**
     * Longitude and latitude are stored as text, not numbers, so they must be parsed before any
     * calculation.
     */
    private String longitude;
    private String latitude;
    private String cityId;
    private String location;
    private String url;
    private String tip;
    /**
     * This stays false until setChina is called.
     */
    private boolean china;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 搜索时输入的关键字 */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /** 是否国内地点 */
    public void setChina(boolean china) {
        this.china = china;
    }
}
