/*
 * Declares one request method that takes an API URL and returns a raw Flowable.
 */
package cn.torvavel.news.user.base;

import io.reactivex.Flowable;

public interface RxApi<T> {

    /**
     * 直接请求
     */
    Flowable request(String apiUrl);
}
