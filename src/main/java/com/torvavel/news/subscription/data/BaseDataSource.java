package com.torvavel.news.subscription.data;

/**
 * 订阅首页数据源的基类
 */
public abstract class BaseDataSource {
}
