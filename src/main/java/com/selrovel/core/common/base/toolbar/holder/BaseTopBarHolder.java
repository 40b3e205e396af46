/*
 * Base holder for top bars. The constructor inflates the subclass layout, and subclasses register
 * their back control with setOnClick. A click first asks the activity, if it implements
 * OnBackClickListener, and otherwise falls back to onBackPressed.
 */
package com.selrovel.core.common.base.toolbar.holder;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.common.base.toolbar.OnBackClickListener;

/**
 * 顶栏基类：加载 getLayoutId() 的布局；setOnClick 登记的控件是返回键，
 * 先问页面（若实现 OnBackClickListener），未处理时关闭页面
 */
public abstract class BaseTopBarHolder implements View.OnClickListener {

    protected final Activity activity;
    private final View view;

    public BaseTopBarHolder(ViewGroup parent, Activity activity) {
        this.activity = activity;
        // getLayoutId is called from this constructor before subclass fields are assigned, so it
        // must return a constant. The parent only supplies layout parameters; attachToRoot is
        // false, so the caller adds the view.
        view = LayoutInflater.from(parent != null ? parent.getContext() : activity).inflate(getLayoutId(), parent, false);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    protected void setOnClick(@IdRes int id) {
        View v = view.findViewById(id);
        // An id missing from the layout is skipped silently.
        if (v != null) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof OnBackClickListener && ((OnBackClickListener) activity).onBackClick(v)) {
            return;
        }
        activity.onBackPressed();
    }
}
