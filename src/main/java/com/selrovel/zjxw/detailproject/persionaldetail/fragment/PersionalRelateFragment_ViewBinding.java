/*
 * Binds PersionalRelateFragment's lvNotice RecyclerView from the layout id lv_notice and releases
 * it on unbind. The target is held only until unbind, which clears it before nulling the field, so
 * a second unbind throws IllegalStateException.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

/**
 * @describe PersionalRelateFragment的ViewBinding
 */

public class PersionalRelateFragment_ViewBinding implements Unbinder {
    private PersionalRelateFragment target;

    @UiThread
    public PersionalRelateFragment_ViewBinding(PersionalRelateFragment target, View source) {
        this.target = target;

        // The view must be present in source and be a RecyclerView.
        target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersionalRelateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvNotice = null;
    }
}
