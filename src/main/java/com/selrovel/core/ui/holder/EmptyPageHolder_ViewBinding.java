/*
 * Finds the icon and content views of an EmptyPageHolder under a source view and assigns them to
 * its fields. unbind sets those fields to null once and throws if it is called again.
 */
package com.selrovel.core.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class EmptyPageHolder_ViewBinding implements Unbinder {
  private EmptyPageHolder target;

  @UiThread
  public EmptyPageHolder_ViewBinding(EmptyPageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method, so the holder's fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmptyPageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvContent = null;
  }
}
