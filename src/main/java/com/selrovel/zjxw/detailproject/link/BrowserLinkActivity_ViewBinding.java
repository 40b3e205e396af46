/*
 * Wires a BrowserLinkActivity's views into its fields and routes clicks on five views to the
 * activity's single onClick handler, then undoes both on unbind. The constructor looks up each
 * view by id under the source view and stores it on the activity. For each clickable view it also
 * keeps a private reference so unbind can detach the listener later. unbind may be called only
 * once after construction, and a second call throws.
 */
package com.selrovel.zjxw.detailproject.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.zjxw.detailproject.R;

public class BrowserLinkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind nulls it and checks it to detect a repeated call.
     */
    private BrowserLinkActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. viewBack has no
     * matching activity field, so this is its only reference.
     */
    private View viewMenuComment;
    private View viewMenuPrised;
    private View viewMenuSetting;
    private View viewMenuShare;
    private View viewBack;

    @UiThread
    public BrowserLinkActivity_ViewBinding(BrowserLinkActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserLinkActivity_ViewBinding(final BrowserLinkActivity target, View source) {
        this.target = target;

        // The call throws if the id is absent or the view has another type. The quoted text names
        // the field in that error message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZBWebView.class);
        View view = Utils.findRequiredView(source, R.id.menu_comment, "field 'mMenuComment' and method 'onClick'");
        target.mMenuComment = Utils.castView(view, R.id.menu_comment, "field 'mMenuComment'", ImageView.class);
        viewMenuComment = view;
        // Each anonymous listener captures target and calls the same onClick, so the activity must
        // tell views apart by v's id. The debouncing base class ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.menu_prised, "field 'mMenuPrised' and method 'onClick'");
        target.mMenuPrised = Utils.castView(view, R.id.menu_prised, "field 'mMenuPrised'", ImageView.class);
        viewMenuPrised = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onClick'");
        target.mMenuSetting = Utils.castView(view, R.id.menu_setting, "field 'mMenuSetting'", ImageView.class);
        viewMenuSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_share, "field 'mMenuShare' and method 'onClick'");
        target.mMenuShare = Utils.castView(view, R.id.menu_share, "field 'mMenuShare'", ImageView.class);
        viewMenuShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", FitWindowsFrameLayout.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
        // The back view is bound for its click only and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BrowserLinkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding counts as released from here on.
        this.target = null;

        target.mWebView = null;
        target.mMenuComment = null;
        target.mTvCommentsNum = null;
        target.mMenuPrised = null;
        target.mMenuSetting = null;
        target.mMenuShare = null;
        target.mContainer = null;
        target.mView = null;

        // Removing each listener drops its captured reference to the activity, so the views no
        // longer keep it reachable.
        viewMenuComment.setOnClickListener(null);
        viewMenuComment = null;
        viewMenuPrised.setOnClickListener(null);
        viewMenuPrised = null;
        viewMenuSetting.setOnClickListener(null);
        viewMenuSetting = null;
        viewMenuShare.setOnClickListener(null);
        viewMenuShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
