/*
 * Binds the RecyclerView with id lv_notice into PersionalListActivity's mRecycler field and clears
 * it again in unbind, which may run only once per instance.
 */
package com.selrovel.zjxw.detailproject.persionaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class PersionalListActivity_ViewBinding implements Unbinder {
  private PersionalListActivity target;

  @UiThread
  public PersionalListActivity_ViewBinding(PersionalListActivity target) {
    // Without a given source view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionalListActivity_ViewBinding(PersionalListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionalListActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
