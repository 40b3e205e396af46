/*
 * Connects HeaderLocation's city TextView to the inflated item view and later clears it. Each
 * binding object can be unbound only once.
 */
package com.selrovel.daily.local.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.local.R;

public class HeaderLocation_ViewBinding implements Unbinder {
  private HeaderLocation target;

  @UiThread
  public HeaderLocation_ViewBinding(HeaderLocation target, View source) {
    this.target = target;

    // If the view with this id is missing or is not a TextView, an exception is thrown, and the
    // quoted field description appears in its message.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is, so a second unbind call reaches the null check
    // and throws.
    this.target = null;

    target.mTvCity = null;
  }
}
