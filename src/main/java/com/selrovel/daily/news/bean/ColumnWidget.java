/*
 * Groups a column's id and name, its subscriber count, a subscribed flag and a list of articles
 * from that column. The id has a getter only. The name, count, flag and article list have setters,
 * so one instance can be updated after it is built.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 栏目组件
 */
public class ColumnWidget {
    private String column_id;
    private String column_name;
    private int subscribe_count;
    private boolean subscribed;
    private List<ArticleItemBean> article_list;

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleItemBean> article_list) {
        this.article_list = article_list;
    }
}
