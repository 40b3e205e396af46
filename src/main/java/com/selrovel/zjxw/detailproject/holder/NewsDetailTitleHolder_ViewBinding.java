/*
 * Binds a NewsDetailTitleHolder's header views from the given root view: background image, title,
 * reporter, channel name, time and read count. The channel name label is made clickable, with
 * clicks forwarded to the holder's onClick. The constructor must run on the UI thread before the
 * holder uses its fields. unbind clears those fields and the listener and may be called only once.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsDetailTitleHolder_ViewBinding implements Unbinder {
  private NewsDetailTitleHolder target;

  /**
   * Held apart from the holder's own field because unbind nulls that field first and still needs
   * this reference to remove the listener.
   */
  private View viewChannelName;

  @UiThread
  public NewsDetailTitleHolder_ViewBinding(final NewsDetailTitleHolder target, View source) {
    this.target = target;

    View view;
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'mTvReporter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_channel_name, "field 'mTvChannelName' and method 'onClick'");
    target.mTvChannelName = Utils.castView(view, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    viewChannelName = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopBg = null;
    target.mTvTitle = null;
    target.mTvReporter = null;
    target.mTvChannelName = null;
    target.mTvTime = null;
    target.mTvReadNum = null;

    // Clearing the listener removes the label view's captured reference to the holder.
    viewChannelName.setOnClickListener(null);
    viewChannelName = null;
  }
}
