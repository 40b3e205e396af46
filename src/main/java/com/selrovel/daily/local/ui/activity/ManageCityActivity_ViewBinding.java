/*
 * Wires ManageCityActivity's recycler field to the view with id recycler and clears it again on
 * unbind.
 */
package com.selrovel.daily.local.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.local.R;

public class ManageCityActivity_ViewBinding implements Unbinder {
  private ManageCityActivity activity;

  @UiThread
  public ManageCityActivity_ViewBinding(ManageCityActivity activity) {
    // With no explicit root, the window's decor view is searched, which covers the whole inflated
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ManageCityActivity_ViewBinding(ManageCityActivity activity, View source) {
    this.activity = activity;

    activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageCityActivity activity = this.activity;
    // A second unbind fails fast instead of passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Drops the view reference so the activity no longer holds the recycler after unbinding.
    activity.mRecycler = null;
  }
}
