/*
 * Base row holder: the constructor builds the row view with createView and tags it with itself, so
 * an adapter can get the holder back from a recycled view. setData stores the item and then calls
 * onBind.
 */
package com.selrovel.core.common.base;

import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.R;

public abstract class BaseViewHolder<T> {
    private View rootView;
    public T data;
    private int position;

    public BaseViewHolder(ViewGroup parent) {
        // createView runs inside this constructor, before the subclass's own field initializers,
        // so it cannot use those fields.
        rootView = createView(parent);
        rootView.setTag(R.id.tag_holder, this);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract View createView(ViewGroup parent);

    public void setData(T data) {
        this.data = data;
        onBind();
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void onBind();

}
