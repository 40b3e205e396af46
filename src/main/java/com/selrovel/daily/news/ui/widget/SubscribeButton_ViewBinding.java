/*
 * Fills SubscribeButton's cbSubscribe from the view tree and clears it again in unbind.
 * findRequiredViewAsType throws when the id is missing or the view is not a CheckBox. unbind
 * throws on a second call because target is already null.
 */
package com.selrovel.daily.news.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class SubscribeButton_ViewBinding implements Unbinder {
  private SubscribeButton target;

  @UiThread
  public SubscribeButton_ViewBinding(SubscribeButton target) {
    // The target also serves as the root searched for cb_subscribe.
    this(target, target);
  }

  @UiThread
  public SubscribeButton_ViewBinding(SubscribeButton target, View source) {
    this.target = target;

    target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.cb_subscribe, "field 'cbSubscribe'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSubscribe = null;
  }
}
