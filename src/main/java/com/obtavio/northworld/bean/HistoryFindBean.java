/*
 * A LitePal-backed row for one discovery page search, holding its name, url and scenic type code.
 */
package com.obtavio.northworld.bean;

import org.litepal.crud.DataSupport;

/**
 * 发现页搜索历史（LitePal 表）
 * scenicType 同 VRVideoMultiItem: 1 街景, 2 VR, 3 VR视频, 1104 视频
 */
public class HistoryFindBean extends DataSupport {

    private String name;
    private String url;
    /**
     * This is zero until set, which matches none of the type codes listed above.
     */
    private int scenicType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScenicType() {
        return scenicType;
    }

    public void setScenicType(int scenicType) {
        this.scenicType = scenicType;
    }
}
