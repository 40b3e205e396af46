/*
 * Presenter contract: execute starts work with untyped arguments, and detach releases it.
 */
package com.torvavel.news.subscription.recycler;

public interface BasePresenter {
    void execute(Object... param);
    void detach();
}
