/*
 * Binds OverlyHolder's title, host and guest TextViews from its layout, casting each one, and
 * nulls all three on unbind.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class OverlyHolder_ViewBinding implements Unbinder {
  private OverlyHolder target;

  @UiThread
  public OverlyHolder_ViewBinding(OverlyHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'mTvHost'", TextView.class);
    target.mTvGuest = Utils.findRequiredViewAsType(source, R.id.tv_guest, "field 'mTvGuest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlyHolder target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHost = null;
    target.mTvGuest = null;
  }
}
