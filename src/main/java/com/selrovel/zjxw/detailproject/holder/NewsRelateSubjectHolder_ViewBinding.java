/*
 * Links a NewsRelateSubjectHolder to its row view: the constructor finds the iv_subject ImageView
 * in source and stores it in mImg, and unbind clears mImg and the held target.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsRelateSubjectHolder_ViewBinding implements Unbinder {
	private NewsRelateSubjectHolder target;

	@UiThread
	public NewsRelateSubjectHolder_ViewBinding(NewsRelateSubjectHolder target, View source) {
		this.target = target;

		target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'mImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsRelateSubjectHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImg = null;
	}
}
