/*
 * Static network settings. BASE_URL is read once at class load from the SERVER_PROPERTY system
 * property, falling back to the default. baseUrl starts equal to it, and the other fields start
 * null or false.
 */
package com.jalradex.commonbase.http;

/**
 * 网络相关的常量与设置
 */
public class HttpConstant {

    /** 系统属性名：服务器地址，如 http://127.0.0.1:8866/ */
    public static final String SERVER_PROPERTY = "northworld.server";

    /** 应用服务器地址（以 / 结尾），默认本机的服务器 */
    public static String BASE_URL = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8866/");

    /** 网页地址前缀，启动时由 MyApplication 设置 */
    public static String baseUrl = BASE_URL;
    public static String secondBaseUrl;
    /** 渠道名 */
    public static String channel;
    /** 视频自动播放 */
    public static boolean autoPlay;
}
