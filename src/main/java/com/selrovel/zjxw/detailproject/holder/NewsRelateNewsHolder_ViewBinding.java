/*
 * Connects the image, title and time fields of NewsRelateNewsHolder to their views under a root
 * view, and sets all three back to null on unbind.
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

public class NewsRelateNewsHolder_ViewBinding implements Unbinder {
  private NewsRelateNewsHolder target;

  @UiThread
  public NewsRelateNewsHolder_ViewBinding(NewsRelateNewsHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type, so the
    // layout must contain all three views.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelateNewsHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mTime = null;
  }
}
