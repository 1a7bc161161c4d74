/*
 * Describes one tab of a bottom or top bar: its id, label, the fragment it shows, and color and
 * icon resources for the selected and unselected states. Everything is fixed at construction
 * except show, which can be toggled later to hide or reveal the tab.
 */
package com.obtavio.northworld.bean;

import app.res.ids.base.BaseFragment;

/**
 * 底部导航 / 顶部分类的一项：名称、页面、选中与未选中的颜色和图标、是否显示
 */
public class BottomBean {

    private int id;
    private String name;
    private BaseFragment fragment;
    private int selectNameColor;
    private int unSelectNameColor;
    private int selectIcon;
    private int unSelectIcon;
    private boolean show;

    /**
     * Colors and icons are each passed as a pair, selected before unselected; swapping either pair
     * inverts the highlighting.
     */
    public BottomBean(int id, String name, BaseFragment fragment, int selectNameColor, int unSelectNameColor,
                      int selectIcon, int unSelectIcon, boolean show) {
        this.id = id;
        this.name = name;
        this.fragment = fragment;
        this.selectNameColor = selectNameColor;
        this.unSelectNameColor = unSelectNameColor;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /** 选中时文字颜色（color 资源） */
    public int getSelectNameColor() {
        return selectNameColor;
    }

    public int getUnSelectNameColor() {
        return unSelectNameColor;
    }

    /** 选中时图标（mipmap 资源，0 = 无） */
    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * This is the only setter; every other field keeps the value passed to the constructor.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
