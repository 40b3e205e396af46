/*
 * Long-click callback whose return value becomes the row's long-click result, given a data
 * position.
 */
package com.selrovel.core.common.base.adapter;

import android.view.View;

public interface OnItemLongClickListener {

    boolean onItemLongClicked(View view, int adapterPosition);
}
