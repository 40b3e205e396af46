/*
 * Describes the channel a list response belongs to, with a string id and name, a focus_carousel
 * flag and an int mode, all read-only.
 */
package com.selrovel.daily.news.bean;

/**
 * 一次列表请求所在频道的信息（不同于数据库中的 db.bean.ChannelBean）
 */
public class ChannelBean {
    private String id;
    private String name;
    private boolean focus_carousel;
    private int mode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFocus_carousel() {
        return focus_carousel;
    }

    public int getMode() {
        return mode;
    }
}
