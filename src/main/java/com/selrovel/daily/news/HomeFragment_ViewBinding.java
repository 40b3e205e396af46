/*
 * Binds HomeFragment's view fields and the plus-button click to views found by id in the inflated
 * layout, and clears them again in unbind. The constructor sets the four fields and sends clicks
 * through DebouncingOnClickListener to onViewClicked; a second unbind throws.
 */
package com.selrovel.daily.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View plusView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has the wrong type, and the message names
        // the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mStubOverlay = Utils.findRequiredViewAsType(source, R.id.stub_overlay, "field 'mStubOverlay'", ViewStub.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
        plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mTabLayout = null;
            target.mStubOverlay = null;
            target.container = null;
            plusView.setOnClickListener(null);
            plusView = null;
        }
    }
}
