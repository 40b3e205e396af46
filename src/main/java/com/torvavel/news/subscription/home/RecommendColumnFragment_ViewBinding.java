/*
 * Extends the column binding for a RecommendColumnFragment with the subscribe-success notice. The
 * notice is stored on the fragment, and clicking it calls refreshData. The superclass constructor
 * runs first to bind the inherited views. unbind clears this class's own binding and then
 * delegates to the superclass, and it throws if called twice.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RecommendColumnFragment_ViewBinding extends ColumnFragment_home_ViewBinding {
    /**
     * This subclass-typed reference lets unbind clear mSucNotifyView, which the superclass binding
     * does not know about.
     */
    private RecommendColumnFragment target;

    private View successNotifyView;

    @UiThread
    public RecommendColumnFragment_ViewBinding(final RecommendColumnFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup supplies both the field and the click target.
        view = Utils.findRequiredView(source, R.id.column_subscribe_success_notify, "field 'mSucNotifyView' and method 'refreshData'");
        target.mSucNotifyView = view;
        successNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshData();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendColumnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSucNotifyView = null;

        successNotifyView.setOnClickListener(null);
        successNotifyView = null;

        // This call comes last, so the inherited bindings are released only after this class's own
        // state is cleared.
        super.unbind();
    }
}
