/*
 * Assigns ChannelTabMoreHolder's three footer text fields from the item view and nulls them on
 * unbind. Each lookup is required, so the layout must contain tv_has_more, tv_click_add and
 * tv_no_more as TextViews. unbind can be called once; a second call throws IllegalStateException.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class ChannelTabMoreHolder_ViewBinding implements Unbinder {
  private ChannelTabMoreHolder target;

  @UiThread
  public ChannelTabMoreHolder_ViewBinding(final ChannelTabMoreHolder target, final View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView; the string names the field in the error.
    target.mTvHasMore = Utils.findRequiredViewAsType(source, R.id.tv_has_more, "field 'mTvHasMore'", TextView.class);
    target.mTvClickAdd = Utils.findRequiredViewAsType(source, R.id.tv_click_add, "field 'mTvClickAdd'", TextView.class);
    target.mTvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'mTvNoMore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChannelTabMoreHolder target = this.target;
    // Guards against a repeated unbind after target was cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.mTvHasMore = null;
    target.mTvClickAdd = null;
    target.mTvNoMore = null;
  }
}
