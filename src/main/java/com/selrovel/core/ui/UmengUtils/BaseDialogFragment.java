/*
 * Dialog fragment base that keeps its content view across view passes and binds ButterKnife fields
 * to it. onCreateView asks the subclass's createContentView only while nothing is cached, falls
 * back to DialogFragment's default view when that gives null, and onDestroyView releases the
 * binding made there.
 */
package com.selrovel.core.ui.UmengUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;//用于解绑
    protected View contentView;//用于缓存

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //第一步：查看contentView是否为空
        if (contentView == null) {
            //第二步：尝试从createContentView()中取出contentView
            contentView = createContentView(inflater, container, savedInstanceState);
        }
        // A cached view may still sit in the container of an earlier view pass, and Android
        // refuses to add a view that already has a parent, so that parent's children are cleared
        // first.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
