package com.jalradex.commonbase.view.banner;

/**
 * 横幅的一页：展示的图片和所带的数据
 */
public interface BannerEntry {

    /** 图片地址 */
    String getPicture();

    /** 页面数据（点击时交回） */
    Object getValue();
}
