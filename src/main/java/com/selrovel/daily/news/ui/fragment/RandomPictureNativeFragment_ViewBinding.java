/*
 * Sets the fragment's recycler and view stub fields from a given view and clears both on unbind.
 * Unbind nulls the target first, so a second call throws instead of clearing twice.
 */
package com.selrovel.daily.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class RandomPictureNativeFragment_ViewBinding implements Unbinder {
  private RandomPictureNativeFragment target;

  @UiThread
  public RandomPictureNativeFragment_ViewBinding(RandomPictureNativeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the view lacks that id, so the layout must
    // contain both the recycler and the stub.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomPictureNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mViewStub = null;
  }
}
