/*
 * Serializable data item carrying an id, texts, a picture, an icon resource and two flags. id,
 * icon and show have no setters, so they are fixed once constructed.
 */
package com.jalradex.commonbase.bean;

/**
 * 菜单 / 功能项 / 横幅项
 */
public class DozenBean extends BaseBean {

    private int id;
    private String name;
    private String detail;
    private String picture;
    private int icon;
    private boolean open;
    private boolean show;

    /**
     * The empty constructor leaves the numbers at 0, the strings null and the flags false.
     */
    public DozenBean() {
    }

    /**
     * link / extra: 预留参数，调用处均传 null，不保存
     */
    public DozenBean(int id, String name, String detail, String picture, int icon,
                     String link, String extra, boolean open, boolean show) {
        // link and extra are accepted but never stored, so no getter can return them.
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.picture = picture;
        this.icon = icon;
        this.open = open;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * open can change after construction, unlike show.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isShow() {
        return show;
    }
}
