/*
 * Exposes an article list as a public field with no accessors.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

public class LocalRecommendBean {

    public List<ArticleItemBean> article_list;
}
