/*
 * Response shape: a code, a message, a status and a data block of Article rows, each an
 * ArticleItemBean that ArticleAdapter routes by doc_type.
 */
package com.torvavel.news.subscription.article;

import com.selrovel.daily.news.bean.ArticleItemBean;

import java.util.List;

public class ArticleResponse {
    public int code;
    public String message;
    public String status;

    public DataBean data;

    public static class DataBean {

        public List<Article> elements;

        public static class Article extends ArticleItemBean {
        }
    }
}
