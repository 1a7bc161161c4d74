/*
 * Plain public fields with no logic, one for each value the web page and the app exchange.
 */
package com.obtavio.northworld.bean;

/**
 * 网页与 App 之间传递的事件内容（JSON）
 */
public class AndroidEventContent {

    public boolean updateNow;
    public String latitude;
    public String longitude;
    public String url;
    public String tag;
    public int loginstate;
    public int vipstate;
    public int freestate;
    public int kefustate;
}
