/*
 * Carries one life service entry between screens as a Serializable object: id, type, name, one or
 * two links with icons, a picture and an icon resource. Only type and the two icon strings can be
 * read back; the other fields are write-only here.
 */
package com.obtavio.northworld.bean;

import java.io.Serializable;

/**
 * 生活服务入口（悬浮窗），经 ARouter withSerializable 传递
 * type: 3101 单链接, 3102 双链接
 */
public class LifeBean implements Serializable {

    /**
     * Renaming or retyping a field changes the serialized form, so instances serialized before the
     * change can no longer be read.
     */
    private int id;
    private int type;
    private String name;
    private String one_url;
    private String one_icon;
    private String two_url;
    private String two_icon;
    private String picture;
    private int icon;

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOne_url(String one_url) {
        this.one_url = one_url;
    }

    public String getOne_icon() {
        return one_icon;
    }

    public void setOne_icon(String one_icon) {
        this.one_icon = one_icon;
    }

    public void setTwo_url(String two_url) {
        this.two_url = two_url;
    }

    public String getTwo_icon() {
        return two_icon;
    }

    public void setTwo_icon(String two_icon) {
        this.two_icon = two_icon;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
