/*
 * Holds one page of article search results plus a boxed time_stamp, which stays null when unset
 * rather than defaulting to zero.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 文章搜索结果
 */
public class DataSearchList {
    private List<ArticleItemBean> article_list;
    private Long time_stamp;

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }

    public Long getTime_stamp() {
        return time_stamp;
    }
}
