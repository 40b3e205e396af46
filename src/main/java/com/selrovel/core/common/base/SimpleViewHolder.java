/*
 * Holder that skips rebinding when it is given the same item object again, and turns off the item
 * view's drawing cache after a real change.
 */
package com.selrovel.core.common.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleViewHolder<T> extends BaseViewHolder2<T> {

    public SimpleViewHolder(@NonNull ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    public SimpleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(T data) {
        T oldData = this.data;
        // Compared by reference: an equal but distinct object still rebinds, while the same object
        // edited in place does not reach setupView.
        if (oldData != data) {
            super.bindData(data);

            View item = getItemView();
            if (item != null && item.isDrawingCacheEnabled()) {
                item.setDrawingCacheEnabled(false);

            }
        }
    }

    public View getItemView() {
        return itemView;
    }

    public int getItemType() {
        return 0;
    }
}
