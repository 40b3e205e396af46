/*
 * Connects a SpecialActivity to six views found by id under a source view. Each view is stored,
 * cast to its expected type, in one of the activity's fields, and no click listeners are set.
 * unbind nulls those fields and may run only once; a second call throws IllegalStateException.
 */
package com.selrovel.zjxw.detailproject.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // The decor view is the search root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The type here is plain ViewGroup, so any container class carrying this id is accepted.
    target.lyContainer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'lyContainer'", ViewGroup.class);
    target.mRecyclerTabCopy = Utils.findRequiredViewAsType(source, R.id.recycler_copy, "field 'mRecyclerTabCopy'", RecyclerView.class);
    target.mGroupCopy = Utils.findRequiredViewAsType(source, R.id.group_copy, "field 'mGroupCopy'", FrameLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    target.mOverlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay_layout, "field 'mOverlayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // Clearing target before the fields makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.lyContainer = null;
    target.mRecyclerTabCopy = null;
    target.mGroupCopy = null;
    target.mView = null;
    target.mOverlayLayout = null;
  }
}
