/*
 * Long-click callback with view, position and item data, returning a boolean.
 */
package com.selrovel.core.common.listener;

import android.view.View;

public interface ItemLongClickListener<T> {

    boolean onItemLongClick(View view, int position, T itemData);
}
