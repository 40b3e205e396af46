/*
 * Column list answer. Each column carries whether the current user has subscribed, and
 * SubscriptionDataProvider splits columns on that flag.
 */
package com.torvavel.news.subscription.more.column;

import java.util.List;

/**
 * 栏目列表，subscribed为当前用户是否已订阅（订阅时按id提交）
 */
public class ColumnResponse {

    public DataBean data;

    public static class DataBean {

        public List<ColumnBean> elements;

        public static class ColumnBean {
            public long id;
            public String name;
            public int article_count;
            public int subscribe_count;
            public boolean subscribed;
        }
    }
}
