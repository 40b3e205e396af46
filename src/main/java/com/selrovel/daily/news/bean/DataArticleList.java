/*
 * Holds one channel's content response: the channel info plus four separate lists (focus images,
 * articles, column widgets, recommendations). Each part has a plain getter and setter pair that
 * does no copying or checking.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 新内容频道Bean
 */
public class DataArticleList {

    /**
     * 该次请求频道信息
     */
    private ChannelBean channel;

    /**
     * 焦点图
     */
    private List<FocusBean> focus_list;

    /**
     * 文章列表
     */
    private List<ArticleItemBean> article_list;

    /**
     * 栏目组件
     */
    private List<ColumnWidget> column_widget;

    /**
     * 为您推荐
     */
    private List<RecommendBean> recommend_list;

    /**
     * Every getter returns the field as stored, so any part never set is null rather than an empty
     * list, and callers must check before iterating.
     */
    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public List<FocusBean> getFocus_list() {
        return focus_list;
    }

    /**
     * Setters keep the caller's list itself, so later changes to that list show through the
     * getter.
     */
    public void setFocus_list(List<FocusBean> focus_list) {
        this.focus_list = focus_list;
    }

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleItemBean> article_list) {
        this.article_list = article_list;
    }

    public List<ColumnWidget> getColumn_widget() {
        return column_widget;
    }

    public void setColumn_widget(List<ColumnWidget> column_widget) {
        this.column_widget = column_widget;
    }

    public List<RecommendBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

}
