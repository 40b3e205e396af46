/*
 * Fills DateViewHolder's mTvTime from the tv_time view inside the given row view and clears it
 * again on unbind. The binding holds the holder only until unbind is called.
 */
package cn.torvavel.news.user.messageCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class MessageCenterAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.DateViewHolder target;

  @UiThread
  public MessageCenterAdapter$DateViewHolder_ViewBinding(MessageCenterAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails immediately if the row layout has no tv_time TextView, rather than leaving
    // mTvTime null.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.DateViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
  }
}
