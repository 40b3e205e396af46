/*
 * Lets a holder react to a long click on its row, given the data position.
 */
package com.selrovel.core.common.base.adapter;

import android.view.View;

public interface LongClickableHolder {
     void onItemLongClicked(View itemView, int position);
}
