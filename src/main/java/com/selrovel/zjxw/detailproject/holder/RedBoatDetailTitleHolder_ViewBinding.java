/*
 * Fills the four header views of a RedBoatDetailTitleHolder (top background image, title, reporter
 * and time) from source by id, and unbind sets each back to null along with the target.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class RedBoatDetailTitleHolder_ViewBinding implements Unbinder {
	private RedBoatDetailTitleHolder target;

	@UiThread
	public RedBoatDetailTitleHolder_ViewBinding(RedBoatDetailTitleHolder target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing from the layout or the view has another type, so
		// the layout must hold all four.
		target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'tvReporter'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RedBoatDetailTitleHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivTopBg = null;
		target.tvTitle = null;
		target.tvReporter = null;
		target.tvTime = null;
	}
}
