/*
 * Wraps a list of columns; SubscriptionDataProvider builds one for each query, filtered by
 * subscription state.
 */
package com.torvavel.news.subscription.home;

import com.torvavel.news.subscription.more.column.ColumnResponse;

import java.util.List;

/**
 * 订阅首页的栏目列表，每个栏目带有当前用户是否已订阅
 */
public class SubscriptionResponse {

    public DataBean data;

    public static class DataBean {
        public List<ColumnResponse.DataBean.ColumnBean> elements;
    }
}
