/*
 * Looks up the required title, recycler and tv_no_result views in the source and assigns them to
 * the fragment's fields. unbind sets all three to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.selrovel.daily.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class SearchFragment_author_ViewBinding implements Unbinder {
    private SearchFragment_author target;

    @UiThread
    public SearchFragment_author_ViewBinding(SearchFragment_author target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment_author target = this.target;
        // A null target means unbind already ran, so the fields are not cleared again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRecycler = null;
        target.tvNoResult = null;
    }
}
