/*
 * Looks up the FitWindowsRecyclerView with id recycler under a root view, the window's decor view
 * by default, stores it in RedShipCategoryActvity.mRecycler, and clears that field again on
 * unbind.
 */
package com.selrovel.daily.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.daily.news.R;

public class RedShipCategoryActvity_ViewBinding implements Unbinder {
  private RedShipCategoryActvity target;

  @UiThread
  public RedShipCategoryActvity_ViewBinding(RedShipCategoryActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedShipCategoryActvity_ViewBinding(RedShipCategoryActvity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FitWindowsRecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", FitWindowsRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedShipCategoryActvity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
