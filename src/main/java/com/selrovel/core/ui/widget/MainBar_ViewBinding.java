/*
 * Connects a MainBar to its inflated children. The constructor stores the two dot views in the
 * target's fields and gives each of four views a debouncing click listener that forwards to the
 * target's onViewClicked. It keeps the four views so that unbind can later detach their listeners,
 * clear the target's fields and drop the target. A binding can be unbound only once.
 */
package com.selrovel.core.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class MainBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private MainBar target;

    /**
     * These four are kept only so that unbind can remove their listeners.
     */
    private View viewIvService;
    private View viewIvMine;
    private View viewIvSearch;
    private View viewTvUiMode;

    @UiThread
    public MainBar_ViewBinding(MainBar target) {
        // Uses the bar itself as the root to search, which works because init inflates the
        // children into it.
        this(target, target);
    }

    @UiThread
    public MainBar_ViewBinding(final MainBar target, View source) {
        this.target = target;

        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a missing view is reported here and not later as a null field.
        target.mDotService = Utils.findRequiredView(source, R.id.dot_service, "field 'mDotService'");
        target.mDotMine = Utils.findRequiredView(source, R.id.dot_mine, "field 'mDotMine'");
        viewIvService = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
        // The debouncing base class drops quick repeat clicks before doClick is called.
        viewIvService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvMine = Utils.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
        viewIvMine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewIvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvUiMode = Utils.findRequiredView(source, R.id.tv_ui_mode, "method 'onViewClicked'");
        viewTvUiMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method can still use
        // the target after this.target is set to null.
        MainBar target = this.target;
        // A second unbind finds null here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDotService = null;
        target.mDotMine = null;

        // Removing the listeners stops the views from keeping references to listeners that capture
        // the old target.
        viewIvService.setOnClickListener(null);
        viewIvService = null;
        viewIvMine.setOnClickListener(null);
        viewIvMine = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvUiMode.setOnClickListener(null);
        viewTvUiMode = null;
    }
}
