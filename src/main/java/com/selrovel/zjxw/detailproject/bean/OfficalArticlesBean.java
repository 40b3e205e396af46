/*
 * Minimal article reference (id, title and URL), Serializable so that a list of them can travel
 * inside an OfficerListBean.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 签约作者列表中作者名下的一篇稿件
 */
public class OfficalArticlesBean implements Serializable {

    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
