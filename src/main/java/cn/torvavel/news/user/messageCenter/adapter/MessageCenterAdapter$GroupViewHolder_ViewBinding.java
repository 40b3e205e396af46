/*
 * Binds GroupViewHolder's three text fields, for time, type and title, to tv_time, tv_type and
 * tv_title in the row view. unbind nulls all three and then forbids a second call.
 */
package cn.torvavel.news.user.messageCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class MessageCenterAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.GroupViewHolder target;

  @UiThread
  public MessageCenterAdapter$GroupViewHolder_ViewBinding(MessageCenterAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // All three lookups are required, so a row layout missing any of these ids fails when the
    // holder is created.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.GroupViewHolder target = this.target;
    // The target is checked and cleared before the fields are nulled, so repeat calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvType = null;
    target.mTvTitle = null;
  }
}
