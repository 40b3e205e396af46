/*
 * Binds NoticeBoardActivity's recycler field by id and clears it again in unbind.
 */
package com.selrovel.daily.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class NoticeBoardActivity_ViewBinding implements Unbinder {
  private NoticeBoardActivity target;

  @UiThread
  public NoticeBoardActivity_ViewBinding(NoticeBoardActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeBoardActivity_ViewBinding(NoticeBoardActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBoardActivity target = this.target;
    // A second unbind throws because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
