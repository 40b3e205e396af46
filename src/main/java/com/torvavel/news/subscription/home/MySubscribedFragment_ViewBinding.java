/*
 * Connects a MySubscribedFragment to views inside a source view and later disconnects it. The
 * constructor looks up two views by id and stores them on the fragment. It also wires two buttons
 * to fragment methods through debouncing click listeners, and keeps the buttons in fields so
 * unbind can detach them. unbind may run only once, because it clears target, and a second call
 * throws.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class MySubscribedFragment_ViewBinding implements Unbinder {
    private MySubscribedFragment target;

    private View mySubButton;
    private View mySubMoreButton;

    @UiThread
    public MySubscribedFragment_ViewBinding(final MySubscribedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in that
        // error.
        target.mMySubscribedView = Utils.findRequiredView(source, R.id.my_sub_guide, "field 'mMySubscribedView'");
        target.mMoreSubscribedView = Utils.findRequiredView(source, R.id.my_more_guide, "field 'mMoreSubscribedView'");
        view = Utils.findRequiredView(source, R.id.my_sub_btn, "method 'gotoMySubscription'");
        // The button is kept here because the local view is reused for the next lookup, and unbind
        // still needs this one.
        mySubButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMySubscription();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_sub_more_btn, "method 'gotoMore'");
        mySubMoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubscribedFragment target = this.target;
        // A null target means unbind already ran, so this fails fast instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMySubscribedView = null;
        target.mMoreSubscribedView = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment.
        mySubButton.setOnClickListener(null);
        mySubButton = null;
        mySubMoreButton.setOnClickListener(null);
        mySubMoreButton = null;
    }
}
