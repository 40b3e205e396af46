/*
 * Binds a RecyclerView, a channel name label and a clickable channel row from the given root view
 * onto a NewsDetailMiddleHolder, and forwards row clicks to its onViewClicked method. unbind
 * reverses this and may run only once.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsDetailMiddleHolder_ViewBinding implements Unbinder {
  private NewsDetailMiddleHolder target;

  /**
   * Retained so unbind can detach the row's click listener after the holder's own field is nulled.
   */
  private View viewRyChannel;

  @UiThread
  public NewsDetailMiddleHolder_ViewBinding(final NewsDetailMiddleHolder target, View source) {
    this.target = target;

    View view;
    target.mRecyleView = Utils.findRequiredViewAsType(source, R.id.gridlist, "field 'mRecyleView'", RecyclerView.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    // The description names both the field and the handler, so an error for a missing ry_channel
    // id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.ry_channel, "field 'mRyChannel' and method 'onViewClicked'");
    target.mRyChannel = Utils.castView(view, R.id.ry_channel, "field 'mRyChannel'", RelativeLayout.class);
    viewRyChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailMiddleHolder target = this.target;
    // Only one unbind per binding is allowed; the cleared target field marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyleView = null;
    target.mTvChannelName = null;
    target.mRyChannel = null;

    viewRyChannel.setOnClickListener(null);
    viewRyChannel = null;
  }
}
