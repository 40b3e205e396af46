/*
 * ViewHolder that stores the item it is bound to and then calls setupView, where subclasses update
 * their views from data. inflate builds the item view from a layout with the parent's context and
 * layout params, without attaching it.
 */
package com.selrovel.core.common.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public T data;

    public BaseViewHolder2(@NonNull ViewGroup parent, @LayoutRes int resId) {
        this(inflate(resId, parent, false));
    }

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public void bindData(T data) {
        this.data = data;
        setupView();
    }

    public abstract void setupView();

    public T getData() {
        return data;
    }

    protected static View inflate(@LayoutRes int resId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachToRoot);
    }
}
