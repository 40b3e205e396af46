package com.selrovel.daily.news.bean;

/**
 * 为您推荐
 */
public class RecommendBean {
    private int id;
    private String title;
    private String url;
    private String pic_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic_url() {
        return pic_url;
    }
}
