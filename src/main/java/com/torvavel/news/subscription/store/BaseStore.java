package com.torvavel.news.subscription.store;

/**
 * 数据源的基类，栏目数据源都从这里继承
 */
public abstract class BaseStore {
}
