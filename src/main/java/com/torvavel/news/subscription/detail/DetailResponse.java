/*
 * Shape of the column detail answer: the column's fields plus its first page of articles in
 * elements, which DetailModelImpl copies into DataStore.
 */
package com.torvavel.news.subscription.detail;

import com.torvavel.news.subscription.article.ArticleResponse;

import java.util.List;

/**
 * 栏目详情：栏目信息和它的第一页稿件
 */
public class DetailResponse {

    public DataBean data;

    public static class DataBean {
        public long id;
        public String name;
        public String pic_url;
        public String background_url;
        public String description;
        public int article_count;
        /**
         * subscribe_count and subscribed are also changed locally by DetailFragment_new after a
         * subscribe succeeds.
         */
        public int subscribe_count;
        public boolean subscribed;
        public String share_url;
        public List<ArticleResponse.DataBean.Article> elements;
    }
}
