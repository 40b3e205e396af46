package com.torvavel.news.subscription.recycler;

public interface BasePresenter {
    /**
     * The number and types of the arguments are left to each implementation.
     */
    void init(Object... param);
    void start();
}
