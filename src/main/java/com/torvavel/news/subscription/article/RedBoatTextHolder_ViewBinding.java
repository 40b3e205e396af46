/*
 * Binds the title and other-text views of the RedBoat text row from the source view into the
 * holder, and unbind clears them. Unbinding twice throws IllegalStateException, because the first
 * call drops the holder reference.
 */
package com.torvavel.news.subscription.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RedBoatTextHolder_ViewBinding implements Unbinder {
  private RedBoatTextHolder holder;

  @UiThread
  public RedBoatTextHolder_ViewBinding(RedBoatTextHolder holder, View source) {
    this.holder = holder;

    // Required fields
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBoatTextHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // After these two lines the holder keeps no reference to the row's views.
    target.tvTitle = null;
    target.tvOther = null;
  }
}
