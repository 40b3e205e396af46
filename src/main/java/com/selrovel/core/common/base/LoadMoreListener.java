/*
 * Callback fired when a list's load-more row asks for the next page of data.
 */
package com.selrovel.core.common.base;

/**
 * 加载更多（ListView 的“加载更多”行触发）
 */
public interface LoadMoreListener {

    void loadMore();
}
