/*
 * Links a NewsStringTextHolder to its view by looking up tv_related as a TextView into mTvRelated;
 * unbind clears that field and the target reference.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsStringTextHolder_ViewBinding implements Unbinder {
	private NewsStringTextHolder target;

	@UiThread
	public NewsStringTextHolder_ViewBinding(NewsStringTextHolder target, View source) {
		this.target = target;

		target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsStringTextHolder target = this.target;
		// A null target means unbind already ran, and a repeat call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvRelated = null;
	}
}
