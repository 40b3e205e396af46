/*
 * Connects the mTitle field of NewsRelateNewsTextHolder to the tv_title TextView under a root
 * view, and sets it back to null on unbind.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsRelateNewsTextHolder_ViewBinding implements Unbinder {
  private NewsRelateNewsTextHolder target;

  @UiThread
  public NewsRelateNewsTextHolder_ViewBinding(NewsRelateNewsTextHolder target, View source) {
    this.target = target;

    // Throws if source has no tv_title view or that view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelateNewsTextHolder target = this.target;
    // target is set to null first, so unbinding the same object twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
