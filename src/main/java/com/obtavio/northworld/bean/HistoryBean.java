/*
 * A LitePal-backed row for one sight search entry holding an id, a name and a url, with setters
 * only.
 */
package com.obtavio.northworld.bean;

import org.litepal.crud.DataSupport;

/**
 * 城市景点搜索历史（LitePal 表）
 */
public class HistoryBean extends DataSupport {

    private int id;
    private String name;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
