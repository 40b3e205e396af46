/*
 * A holder for layout-only rows. It inflates whatever layout id it is given, binds no data, and
 * disables its item view when set up.
 */
package com.selrovel.daily.local.ui.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;

public class PlaceholderHolder extends BaseViewHolder2   {

    public PlaceholderHolder(ViewGroup parent,@LayoutRes int layoutId) {
        super(AppUtils.inflate5(layoutId,parent,false));
    }

    @Override
    public void setupView() {
        // The row is disabled so it does not act as a normal clickable row.
        itemView.setEnabled(false);
    }
}
