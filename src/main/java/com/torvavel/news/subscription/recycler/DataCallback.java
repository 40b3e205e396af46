/*
 * One-method callback through which requested data of type T arrives.
 */
package com.torvavel.news.subscription.recycler;

/**
 * 数据请求回调
 *
 */
public interface DataCallback<T> {
    void onData(T data);
}
