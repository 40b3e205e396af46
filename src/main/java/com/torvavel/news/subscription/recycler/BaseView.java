/*
 * View contract: a DataCallback that can also show loading and errors, and expose its load holder.
 */
package com.torvavel.news.subscription.recycler;

import com.selrovel.core.ui.widget.load.LoadViewHolder;

/**
 * view for activity or fragment
 *
 */
public interface BaseView<T> extends DataCallback<T> {

    void showLoading();

    void hideLoading();

    LoadViewHolder getLoadViewHolder();

    void showError(Throwable e);

}
