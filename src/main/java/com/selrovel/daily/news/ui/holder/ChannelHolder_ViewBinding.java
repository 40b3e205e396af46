/*
 * Fills ChannelHolder's text and cross-icon fields from the item view and clears them on unbind.
 * Both lookups are required: the layout must provide tv_text as a TextView and iv_cross as an
 * ImageView, or construction throws. unbind works once and throws IllegalStateException on a
 * repeat call.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class ChannelHolder_ViewBinding implements Unbinder {
  private ChannelHolder target;

  @UiThread
  public ChannelHolder_ViewBinding(final ChannelHolder target, final View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'mIvCross'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChannelHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.mTvText = null;
    target.mIvCross = null;
  }
}
