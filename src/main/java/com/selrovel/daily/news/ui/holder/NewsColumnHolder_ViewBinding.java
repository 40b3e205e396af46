/*
 * Butter Knife binding for NewsColumnHolder. The constructor assigns the four view fields from
 * source and wires the subscribe view's clicks to onViewClicked through a debouncing listener. The
 * subscribe view is also kept in its own field so unbind can detach that listener after clearing
 * the holder's fields. unbind throws if called twice.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class NewsColumnHolder_ViewBinding implements Unbinder {
    private NewsColumnHolder target;

    private View subscribeView;

    @UiThread
    public NewsColumnHolder_ViewBinding(final NewsColumnHolder target, View source) {
        this.target = target;

        View view;
        target.mTvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'mTvColumn'", TextView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
        // The view is found once and cast separately because the same view serves both the field
        // and the click binding.
        view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'onViewClicked'");
        target.mTvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
        subscribeView = view;
        // The debouncing listener drops rapid repeat clicks, which limits duplicate subscribe
        // requests from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsColumnHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvColumn = null;
        target.mTvOther = null;
        target.mTvSubscribe = null;
        target.mRecycler = null;

        // Removing the listener stops a later click from calling onViewClicked on a holder whose
        // fields are now null.
        subscribeView.setOnClickListener(null);
        subscribeView = null;
    }
}
