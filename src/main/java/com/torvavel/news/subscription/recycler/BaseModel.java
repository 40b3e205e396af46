package com.torvavel.news.subscription.recycler;

import io.reactivex.i;

public interface BaseModel<T> {
    /**
     * Each call takes a url. The result type is fixed by T.
     */
    i<T> request(String url);
}
