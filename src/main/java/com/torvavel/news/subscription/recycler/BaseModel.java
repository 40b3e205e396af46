/*
 * Contract for a model that loads a T from a URL as a Flowable.
 */
package com.torvavel.news.subscription.recycler;

import io.reactivex.Flowable;

public interface BaseModel<T> {
    Flowable<T> request(String url);
}
