/*
 * Data source that returns a Flowable of results for a service URL.
 */
package cn.torvavel.news.service.base;

import io.reactivex.Flowable;

public interface BaseDataSource<T> {

    Flowable<T> requestServices(String url);
}
