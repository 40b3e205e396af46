/*
 * Looks up the RecyclerView with id recycler under a root view, the window's decor view by
 * default, assigns it to ManageChannelActivity.mRecycler, and clears that field again on unbind.
 */
package com.selrovel.daily.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class ManageChannelActivity_ViewBinding implements Unbinder {
  private ManageChannelActivity target;

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageChannelActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
