/*
 * Connects a RedBoatActivity to its views. The constructors find three required views by id and
 * store them in the activity's fields. They also send clicks from four more views to the
 * activity's single onClick handler through debouncing listeners. Those four views are kept here
 * so that unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.selrovel.zjxw.detailproject.redBoat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.zjxw.detailproject.R;

public class RedBoatActivity_ViewBinding implements Unbinder {
    private RedBoatActivity target;

    private View backView;
    private View shareView;
    private View subscribeView;
    private View titleView;

    @UiThread
    public RedBoatActivity_ViewBinding(RedBoatActivity target) {
        // The decor view is the search root, so the activity's layout must already be in place;
        // each required lookup throws if its id is missing under the source view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedBoatActivity_ViewBinding(final RedBoatActivity target, View source) {
        this.target = target;

        View view;
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", FitWindowsRecyclerView.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", RelativeLayout.class);
        // All four clickable views share target.onClick, so that method has to tell them apart by
        // the clicked view's id. The debouncing wrapper ignores further clicks until its posted
        // re-enable has run on the main thread.
        view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_bar_subscribe_text, "method 'onClick'");
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_bar_title, "method 'onClick'");
        titleView = view;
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
        RedBoatActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail fast here instead of
        // calling methods on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mView = null;
        target.mContainer = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the activity through the anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
