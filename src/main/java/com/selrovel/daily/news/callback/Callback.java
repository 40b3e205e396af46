/*
 * Single-method callback: callers invoke onDone() to signal that some work has finished.
 */
package com.selrovel.daily.news.callback;

/**
 * 回调接口
 */
public interface Callback {

    void onDone();
}
