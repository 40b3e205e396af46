/*
 * Related-article entry with id, title, picture URL and link URL. It is Serializable because it
 * sits in the relate_news list of DraftDetailBean.ArticleBean.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 相关新闻
 */
public class RelatedNewsBean implements Serializable {

    private int id;
    private String title;
    private String pic;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
