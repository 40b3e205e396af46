/*
 * Process-wide holder for one ArticleResponse. DetailModelImpl stores a column's first page of
 * articles here when its detail loads, and each new load replaces the previous one.
 */
package com.torvavel.news.subscription.data;

import com.torvavel.news.subscription.article.ArticleResponse;

/**
 * 最近打开的栏目的稿件
 */
public class DataStore {

    private static final DataStore INSTANCE = new DataStore();

    /**
     * Null until the first detail load that returns data.
     */
    private ArticleResponse articleResponse;

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public ArticleResponse getArticleResponse() {
        return articleResponse;
    }

    public void setArticleResponse(ArticleResponse articleResponse) {
        this.articleResponse = articleResponse;
    }
}
