/*
 * Binds a RecommendFragment's header layout and its no-subscription "more" panel. Clicking the
 * panel calls onViewClicked. The constructor finds the panel, casts it to LinearLayout for the
 * fragment field, and keeps the uncast view for the listener. The header is found and cast to
 * RelativeLayout in one call. unbind nulls both fields and removes the listener, and a second call
 * throws.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    private View noSubscriptionMoreClickView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.no_subscription_more_view, "field 'noSubscriptionMoreView' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, and its error message names the
        // field.
        target.noSubscriptionMoreView = Utils.castView(view, R.id.no_subscription_more_view, "field 'noSubscriptionMoreView'", LinearLayout.class);
        noSubscriptionMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // This lookup and cast happen in one call and throw if the id is absent or has the wrong
        // type.
        target.headerRel = Utils.findRequiredViewAsType(source, R.id.header_rel, "field 'headerRel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A cleared target marks a finished unbind, so repeating it is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noSubscriptionMoreView = null;
        target.headerRel = null;

        // The listener is removed through the kept view, because the fragment's field was already
        // nulled above.
        noSubscriptionMoreClickView.setOnClickListener(null);
        noSubscriptionMoreClickView = null;
    }
}
