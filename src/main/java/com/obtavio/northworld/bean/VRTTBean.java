/*
 * Wraps a VRBean as a row in a multi-type list: getItemType tells the adapter which layout to use,
 * and spanSize is stored but has no getter here.
 */
package com.obtavio.northworld.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * VR 景点列表的多类型条目（itemType 203 = VR视频，包着一个 VRBean）
 */
public class VRTTBean implements MultiItemEntity {

    /**
     * This is zero until setItemType is called.
     */
    private int itemType;
    private int spanSize;
    private VRBean vrBean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public VRBean getVrBean() {
        return vrBean;
    }

    public void setVrBean(VRBean vrBean) {
        this.vrBean = vrBean;
    }
}
