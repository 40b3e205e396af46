/*
 * Binds SearchActivity's annotated view fields and routes taps on the clear icon, the two sort
 * tabs and the cancel text to its onViewClicked, through debouncing listeners. The constructor
 * looks up every view it needs and stores each clickable one, so unbind can remove their listeners
 * later. unbind clears the activity's fields and can run only once.
 */
package com.selrovel.daily.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View crossView;
    private View relativeBarView;
    private View timeBarView;
    private View cancelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // The description string names the field and method in the error raised if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_cross, "field 'mIvCross' and method 'onViewClicked'");
        target.mIvCross = Utils.castView(view, R.id.iv_cross, "field 'mIvCross'", ImageView.class);
        crossView = view;
        // The debouncing listener drops quick repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);

        view = Utils.findRequiredView(source, R.id.tab_relative_bar, "field 'tabRelativeBar' and method 'onViewClicked'");
        target.tabRelativeBar = Utils.castView(view, R.id.tab_relative_bar, "field 'tabRelativeBar'", FrameLayout.class);
        relativeBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_time_bar, "field 'tabTimeBar' and method 'onViewClicked'");
        target.tabTimeBar = Utils.castView(view, R.id.tab_time_bar, "field 'tabTimeBar'", FrameLayout.class);
        timeBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tabSearchBar = Utils.findRequiredViewAsType(source, R.id.tab_search_bar, "field 'tabSearchBar'", LinearLayout.class);

        // The cancel text has no field; only its listener is wired, and the view is kept so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInput = null;
        target.mIvCross = null;
        target.mRecycler = null;
        target.mTvNoResult = null;
        target.mScrollView = null;
        target.tabRelativeBar = null;
        target.tabTimeBar = null;
        target.tabSearchBar = null;

        crossView.setOnClickListener(null);
        crossView = null;
        relativeBarView.setOnClickListener(null);
        relativeBarView = null;
        timeBarView.setOnClickListener(null);
        timeBarView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
