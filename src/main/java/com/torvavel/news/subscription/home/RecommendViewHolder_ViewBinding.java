/*
 * Binds the recommend holder's two tab frames and its ViewPager from the source view and routes
 * both tab clicks to the holder's onViewClicked. unbind releases them.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RecommendViewHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and the first unbind; a second unbind throws
	 * IllegalStateException.
	 */
	private RecommendViewHolder target;

	private View tabRedSubClickView;
	private View tabMySubClickView;

	@UiThread
	public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
		this.target = target;

		View view;
		// Each required view must exist with the expected type, otherwise binding fails with the
		// quoted description.
		view = Utils.findRequiredView(source, R.id.tab_red_sub, "field 'mTabRedSub' and method 'onViewClicked'");
		target.mTabRedSub = Utils.castView(view, R.id.tab_red_sub, "field 'mTabRedSub'", FrameLayout.class);
		tabRedSubClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Both tabs share this handler, so onViewClicked must branch on the view passed
				// in.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tab_my_sub, "field 'mTabMySub' and method 'onViewClicked'");
		target.mTabMySub = Utils.castView(view, R.id.tab_my_sub, "field 'mTabMySub'", FrameLayout.class);
		tabMySubClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// mMoreContainer gets no listener, so unbind only nulls the field.
		target.mMoreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'mMoreContainer'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RecommendViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTabRedSub = null;
		target.mTabMySub = null;
		target.mMoreContainer = null;

		// Listeners are cleared after the fields, using the saved views rather than the target's
		// fields that were just nulled.
		tabRedSubClickView.setOnClickListener(null);
		tabRedSubClickView = null;
		tabMySubClickView.setOnClickListener(null);
		tabMySubClickView = null;
	}
}
