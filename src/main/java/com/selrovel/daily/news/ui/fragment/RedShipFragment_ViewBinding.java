/*
 * Finds the required RecyclerView with id recycler in the source view and assigns it to the
 * fragment's mRecycler. unbind clears that field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.selrovel.daily.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class RedShipFragment_ViewBinding implements Unbinder {
    private RedShipFragment target;

    @UiThread
    public RedShipFragment_ViewBinding(RedShipFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedShipFragment target = this.target;
        // The null target marks bindings that were already cleared, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
