/*
 * Binds the fragment's subscription container view onto mContainerView, with no listeners, and
 * clears it again on unbind.
 */
package com.torvavel.news.subscription.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
	private SubscriptionFragment target;

	@UiThread
	public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
		this.target = target;

		target.mContainerView = Utils.findRequiredView(source, R.id.subscription_container, "field 'mContainerView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SubscriptionFragment target = this.target;
		// Unbinding twice throws IllegalStateException, because target is nulled on the first call
		// before the field is cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mContainerView = null;
	}
}
