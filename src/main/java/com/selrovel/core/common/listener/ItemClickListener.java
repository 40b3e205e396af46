/*
 * Click callback that gives the view, its position and that item's data.
 */
package com.selrovel.core.common.listener;

import android.view.View;

public interface ItemClickListener<T> {

    void onItemClick(View view, int position, T itemData);

}
