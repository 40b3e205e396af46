/*
 * The single-type import wins over the same-named serializable class in this package, so the list
 * holds the news module's ArticleItemBean.
 */
package com.selrovel.zjxw.detailproject.bean;

import com.selrovel.daily.news.bean.ArticleItemBean;

import java.util.List;

/**
 * 专题分组下的稿件列表
 */
public class SubjectListBean {

    private List<ArticleItemBean> article_list;

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }
}
