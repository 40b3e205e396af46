/*
 * Binds the save and cancel text views of a BottomSaveDialogFragment from a root view and sends
 * their clicks to the fragment's onClick. The constructor stores both views in the fragment's
 * fields and attaches debouncing listeners, and unbind clears the fields and removes the
 * listeners. A null target marks the bindings as already cleared.
 */
package com.selrovel.core.utils.webjs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class BottomSaveDialogFragment_ViewBinding implements Unbinder {
    private BottomSaveDialogFragment target;

    /**
     * The views are kept apart from the fragment's fields so their listeners can still be removed
     * after those fields are set to null.
     */
    private View saveView;
    private View cancelView;

    @UiThread
    public BottomSaveDialogFragment_ViewBinding(final BottomSaveDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing tv_save id makes findRequiredView throw, and the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // Both listeners call the same onClick, which uses the view's id to decide whether save
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSaveDialogFragment target = this.target;
        // Calling unbind a second time throws instead of failing later on the null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvCancel = null;

        // Clearing the listeners ends the views' reference to the fragment held through the
        // captured target.
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
