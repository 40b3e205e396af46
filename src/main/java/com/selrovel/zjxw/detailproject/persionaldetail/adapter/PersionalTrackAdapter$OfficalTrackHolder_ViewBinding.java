/*
 * Connects the three text views of a resume row holder to their layout ids and releases them
 * again. The constructor looks up each view in the source view as a required TextView and stores
 * it in the holder's field. unbind clears the target reference first and then nulls the fields, so
 * a second unbind throws IllegalStateException.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

/**
 * @describe OfficalTrackHolder的ViewBinding
 */

public class PersionalTrackAdapter$OfficalTrackHolder_ViewBinding implements Unbinder {
    private PersionalTrackAdapter.OfficalTrackHolder target;

    @UiThread
    public PersionalTrackAdapter$OfficalTrackHolder_ViewBinding(PersionalTrackAdapter.OfficalTrackHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is not found in source.
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvPersionalInfo = Utils.findRequiredViewAsType(source, R.id.tv_persional_info, "field 'mTvPersionalInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersionalTrackAdapter.OfficalTrackHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYear = null;
        target.mTvMonth = null;
        target.mTvPersionalInfo = null;
    }
}
