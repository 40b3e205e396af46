/*
 * Callback for row clicks; HeaderFooterAdapter passes the data position here.
 */
package com.selrovel.core.common.base.adapter;

import android.view.View;

public interface OnItemClickListener {
     void onItemClicked(View itemView, int adapterPosition);
}
