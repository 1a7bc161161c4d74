/*
 * Adapts a DozenBean to a banner page. The picture is read from the bean on each call, and the
 * bean itself is the value handed back on clicks.
 */
package com.jalradex.commonbase.bean;

import com.jalradex.commonbase.view.banner.BannerEntry;

/**
 * 以 DozenBean 为数据的横幅页
 */
public class DozenBannerEntry implements BannerEntry {

    private final DozenBean bean;

    public DozenBannerEntry(DozenBean bean) {
        this.bean = bean;
    }

    @Override
    public String getPicture() {
        return bean.getPicture();
    }

    @Override
    public Object getValue() {
        return bean;
    }
}
