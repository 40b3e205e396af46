/*
 * Wires an invite-code holder to its layout. The constructor looks up tv_text as a TextView into
 * mTvText and sends clicks on iv_close, through a debouncing listener, to the holder's onClick. A
 * missing view makes the lookup throw with the quoted field or method name. unbind clears the
 * field and the listener, and a second call throws.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class HomeOverlayAdapter$InviteCodeViewHolder_ViewBinding implements Unbinder {
  private HomeOverlayAdapter.InviteCodeViewHolder target;

  private View viewIvClose;

  @UiThread
  public HomeOverlayAdapter$InviteCodeViewHolder_ViewBinding(
      final HomeOverlayAdapter.InviteCodeViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOverlayAdapter.InviteCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
