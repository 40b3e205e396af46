/*
 * Process-wide store of columns that answers two queries, my subscriptions and recommended
 * columns, by filtering on each column's subscribed flag.
 */
package com.torvavel.news.subscription.provider;

import com.torvavel.news.subscription.home.SubscriptionResponse;
import com.torvavel.news.subscription.more.column.ColumnResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的栏目，按是否已订阅分成“我的订阅”和“推荐栏目”
 */
public class SubscriptionDataProvider {

    private static final SubscriptionDataProvider INSTANCE = new SubscriptionDataProvider();

    private final List<ColumnResponse.DataBean.ColumnBean> columns = new ArrayList<>();

    public static SubscriptionDataProvider getInstance() {
        return INSTANCE;
    }

    public SubscriptionResponse getMySubscriptions() {
        return select(true);
    }

    public SubscriptionResponse getRecommendedColumns() {
        return select(false);
    }

    /**
     * Synchronized on the instance so one scan never runs alongside another select. Each call
     * returns a fresh list that is never null, and empty when no column matches. The list holds
     * the same ColumnBean objects, not copies, so a changed subscribed flag shows up in the next
     * query.
     */
    private synchronized SubscriptionResponse select(boolean subscribed) {
        SubscriptionResponse response = new SubscriptionResponse();
        response.data = new SubscriptionResponse.DataBean();
        response.data.elements = new ArrayList<>();
        for (ColumnResponse.DataBean.ColumnBean column : columns) {
            if (column.subscribed == subscribed) {
                response.data.elements.add(column);
            }
        }
        return response;
    }
}
