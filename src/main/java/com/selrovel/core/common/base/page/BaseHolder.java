/*
 * Plain view wrapper, not a RecyclerView holder. It either inflates a layout with the parent's
 * layout params without attaching it, or wraps a given view. findView looks up children by id,
 * with the result cast to the caller's type.
 */
package com.selrovel.core.common.base.page;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHolder {
    public View view;

    public BaseHolder(ViewGroup parent, @LayoutRes int resId) {
        this(inflate(resId, parent, false));
    }

    public BaseHolder(View itemView) {
        view = itemView;
    }

    public View getView2() {
        return view;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return view.findViewById(viewId);
    }

    protected static View inflate(@LayoutRes int resId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachToRoot);
    }
}
