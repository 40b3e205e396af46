/*
 * Binds a NewsTextMoreHolder to its view: mTvRelated and mTvAll are found by id, and taps on
 * tv_all reach the holder's onClick; unbind clears the fields and detaches that listener.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsTextMoreHolder_ViewBinding implements Unbinder {
	private NewsTextMoreHolder target;

	/**
	 * Held apart from target so the tv_all listener can still be removed after target is set to
	 * null.
	 */
	private View viewTvAll;

	@UiThread
	public NewsTextMoreHolder_ViewBinding(final NewsTextMoreHolder target, View source) {
		this.target = target;

		target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
		target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
		viewTvAll = view;
		// The debouncing listener drops a repeat tap that comes in too quickly, then passes the
		// tapped view to target.onClick.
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
		NewsTextMoreHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvRelated = null;
		target.mTvAll = null;

		viewTvAll.setOnClickListener(null);
		viewTvAll = null;
	}
}
