/*
 * Binds the title TextView of a PersionalTextHolder and routes taps on it to the holder's onClick
 * through a debouncing listener. unbind clears the field and the listener and may be called only
 * once.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class PersionalTextHolder_ViewBinding implements Unbinder {
  private PersionalTextHolder target;

  private View tvTitleView;

  @UiThread
  public PersionalTextHolder_ViewBinding(final PersionalTextHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view reference is kept so the listener can be removed after the holder's field is
    // cleared.
    tvTitleView = view;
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
    PersionalTextHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Detaching the listener releases the holder that the anonymous listener refers to.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
