/*
 * Describes one focus picture entry with three integer ids, a title, a tag, an image address, a
 * target address and a long sort number. Title, tag and image address have setters and can be
 * rewritten after the entry is built. The ids, url and sort number are read-only.
 * LocalHeaderBannerHolder hides its banner area when a list of these is null or empty.
 */
package com.selrovel.daily.news.bean;

/**
 * 焦点图
 */
public class FocusBean {
    private int id;
    private int mlf_id;
    private int channel_article_id;
    private String title;
    private String tag;
    private String image_url;
    private String url;
    private long sort_number;

    public int getId() {
        return id;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public int getChannel_article_id() {
        return channel_article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public long getSort_number() {
        return sort_number;
    }
}
