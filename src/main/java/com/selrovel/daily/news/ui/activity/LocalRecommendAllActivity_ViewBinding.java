/*
 * Binds LocalRecommendAllActivity's mRecycler to the FitWindowsRecyclerView with id recycler. The
 * single-argument constructor searches the activity's decor view, and the other searches any root
 * it is given. A missing view or one of the wrong class makes findRequiredViewAsType fail. unbind
 * releases the field and can run once.
 */
package com.selrovel.daily.news.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.daily.news.R;

public class LocalRecommendAllActivity_ViewBinding implements Unbinder {
  private LocalRecommendAllActivity target;

  @UiThread
  public LocalRecommendAllActivity_ViewBinding(LocalRecommendAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalRecommendAllActivity_ViewBinding(LocalRecommendAllActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", FitWindowsRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRecommendAllActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
