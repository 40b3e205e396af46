/*
 * Binds the recommend fragment's views from the source layout onto the target's fields and wires
 * three of them to the target's onViewClicked. unbind later clears those fields and listeners, and
 * it may run once only after the constructor.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RecommendFragment_redboat_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind is detected.
     */
    private RecommendFragment_redboat target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View noSubscriptionMoreViewClickView;
    private View tabRedSubClickView;
    private View tabMySubClickView;

    @UiThread
    public RecommendFragment_redboat_ViewBinding(final RecommendFragment_redboat target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout, and
        // castView fails if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.no_subscription_more_view, "field 'noSubscriptionMoreView' and method 'onViewClicked'");
        target.noSubscriptionMoreView = Utils.castView(view, R.id.no_subscription_more_view, "field 'noSubscriptionMoreView'", LinearLayout.class);
        noSubscriptionMoreViewClickView = view;
        // The debouncing listener drops clicks that follow too quickly. All three clickable views
        // call the same onViewClicked, which tells them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // headerRel and tabRedSubTxt are bound without listeners, so unbind only nulls them.
        target.headerRel = Utils.findRequiredViewAsType(source, R.id.header_rel, "field 'headerRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tab_red_sub, "field 'tabRedSub' and method 'onViewClicked'");
        target.tabRedSub = Utils.castView(view, R.id.tab_red_sub, "field 'tabRedSub'", FrameLayout.class);
        tabRedSubClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_my_sub, "field 'tabMySub' and method 'onViewClicked'");
        target.tabMySub = Utils.castView(view, R.id.tab_my_sub, "field 'tabMySub'", FrameLayout.class);
        tabMySubClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabRedSubTxt = Utils.findRequiredViewAsType(source, R.id.tab_red_sub_txt, "field 'tabRedSubTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment_redboat target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noSubscriptionMoreView = null;
        target.headerRel = null;
        target.tabRedSub = null;
        target.tabMySub = null;
        target.tabRedSubTxt = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the fragment reachable.
        noSubscriptionMoreViewClickView.setOnClickListener(null);
        noSubscriptionMoreViewClickView = null;
        tabRedSubClickView.setOnClickListener(null);
        tabRedSubClickView = null;
        tabMySubClickView.setOnClickListener(null);
        tabMySubClickView = null;
    }
}
