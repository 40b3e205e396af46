/*
 * Holds one recommended slot on the discovery home page, with an int id, a title, a picture
 * address and a target address, all read through getters only.
 */
package com.selrovel.daily.find.bean;

/**
 * 发现首页推荐位（proposal_list 的一项）
 */
public class FeaturedBean {
    private int id;
    private String title;
    private String pic_url;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }
}
