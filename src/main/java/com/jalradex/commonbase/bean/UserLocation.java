/*
 * Mutable location record whose public fields are set directly, without checks.
 */
package com.jalradex.commonbase.bean;

/**
 * 用户位置（经纬度为字符串，时间戳为毫秒）
 */
public class UserLocation {

    public String longitude;
    public String latitude;
    public String addressDetail;
    public long updateTimeStamp;
}
