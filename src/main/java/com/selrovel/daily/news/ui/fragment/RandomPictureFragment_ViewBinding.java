/*
 * Sets the fragment's recycler field from a given view and clears it on unbind. Unbind nulls the
 * target first, so a second call throws instead of clearing twice.
 */
package com.selrovel.daily.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class RandomPictureFragment_ViewBinding implements Unbinder {
  private RandomPictureFragment target;

  @UiThread
  public RandomPictureFragment_ViewBinding(RandomPictureFragment target, View source) {
    this.target = target;

    // The lookup throws with the field name if the view has no child with the recycler id.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
