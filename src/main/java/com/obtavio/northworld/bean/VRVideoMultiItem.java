/*
 * Describes one row of the mixed discovery list: itemType picks the layout, scenicType records the
 * kind of sight, and four ScenicBean slots hold the payload. The class does not check that the
 * filled slot matches itemType.
 */
package com.obtavio.northworld.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发现列表的多类型条目
 * itemType: 201 街景, 202 VR, 203 VR视频, 204 视频（见 ResultCodeMapper）
 */
public class VRVideoMultiItem implements MultiItemEntity {

    /**
     * These layout codes, 201 to 204, are separate from the scenicType codes 1, 2, 3 and 1104 that
     * describe the same four kinds.
     */
    public static final int TYPE_STREET = 201;
    public static final int TYPE_VR = 202;
    public static final int TYPE_VR_VIDEO = 203;
    public static final int TYPE_VIDEO = 204;

    private int itemType;
    /**
     * This is stored for grid sizing, but no getter exists here.
     */
    private int spanSize;
    private int scenicType;
    /**
     * For example, a street row has itemType 201 and carries its data in scenicStreetBean, while
     * the other three slots stay null unless set.
     */
    private ScenicBean scenicStreetBean;
    private ScenicBean vrBean;
    private ScenicBean vrVideoBean;
    private ScenicBean videoBean;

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

    /** 景点类型: 1 街景, 2 VR, 3 VR视频, 1104 视频 */
    public int getScenicType() {
        return scenicType;
    }

    public void setScenicType(int scenicType) {
        this.scenicType = scenicType;
    }

    public ScenicBean getScenicStreetBean() {
        return scenicStreetBean;
    }

    public void setScenicStreetBean(ScenicBean scenicStreetBean) {
        this.scenicStreetBean = scenicStreetBean;
    }

    public ScenicBean getVrBean() {
        return vrBean;
    }

    public void setVrBean(ScenicBean vrBean) {
        this.vrBean = vrBean;
    }

    public ScenicBean getVrVideoBean() {
        return vrVideoBean;
    }

    public void setVrVideoBean(ScenicBean vrVideoBean) {
        this.vrVideoBean = vrVideoBean;
    }

    public ScenicBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(ScenicBean videoBean) {
        this.videoBean = videoBean;
    }
}
