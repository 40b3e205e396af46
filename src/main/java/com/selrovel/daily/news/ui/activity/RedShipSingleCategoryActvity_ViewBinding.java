/*
 * Looks up the FitWindowsRecyclerView with id recycler under a root view, the window's decor view
 * by default, stores it in RedShipSingleCategoryActvity.mRecycler, and nulls that field again on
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

public class RedShipSingleCategoryActvity_ViewBinding implements Unbinder {
  private RedShipSingleCategoryActvity target;

  @UiThread
  public RedShipSingleCategoryActvity_ViewBinding(RedShipSingleCategoryActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedShipSingleCategoryActvity_ViewBinding(RedShipSingleCategoryActvity target,
      View source) {
    this.target = target;

    // Throws, naming field mRecycler, if the view is absent or of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", FitWindowsRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedShipSingleCategoryActvity target = this.target;
    // unbind may run only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
