/*
 * Assigns the fragment's RecyclerView from the layout id lv_notice and clears it on unbind. The
 * constructor keeps the target so that unbind can null its field. unbind clears the target first,
 * so calling it twice throws IllegalStateException.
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
 * @describe PersionalDetailInfoFragment的ViewBinding
 */

public class PersionalDetailInfoFragment_ViewBinding implements Unbinder {
    private PersionalDetailInfoFragment target;

    @UiThread
    public PersionalDetailInfoFragment_ViewBinding(PersionalDetailInfoFragment target, View source) {
        this.target = target;

        // The view must exist in source and be a RecyclerView.
        target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersionalDetailInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvNotice = null;
    }
}
