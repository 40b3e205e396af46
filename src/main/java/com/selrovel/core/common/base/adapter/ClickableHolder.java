/*
 * Lets a holder react to its own row being clicked, given the data position.
 */
package com.selrovel.core.common.base.adapter;

import android.view.View;

public interface ClickableHolder {
    void onItemClicked(View itemView, int position);
}
