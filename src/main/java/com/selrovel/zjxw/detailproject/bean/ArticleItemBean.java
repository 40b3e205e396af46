package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 签约作者稿件: the news list's article row, serializable so that it can ride in the officer detail
 * passed to the resume tab.
 */
public class ArticleItemBean extends com.selrovel.daily.news.bean.ArticleItemBean implements Serializable {
}
