/*
 * Assigns ChannelListActivity's mRecycler from the view with id recycler. It looks in the window
 * decor view by default, or in a given root view. It fails fast if the view is absent or not a
 * RecyclerView. unbind nulls the field and may be called only once.
 */
package com.selrovel.daily.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class ChannelListActivity_ViewBinding implements Unbinder {
  private ChannelListActivity target;

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
