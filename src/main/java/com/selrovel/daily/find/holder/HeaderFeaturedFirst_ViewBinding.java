/*
 * ButterKnife binding for HeaderFeaturedFirst. The constructor finds both featured images, assigns
 * them to the holder's fields and routes their clicks to onViewClicked through debouncing
 * listeners. It keeps each view so that unbind can later remove that view's listener and drop
 * every reference.
 */
package com.selrovel.daily.find.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class HeaderFeaturedFirst_ViewBinding implements Unbinder {
  private HeaderFeaturedFirst target;

  private View viewIvLeft;

  private View viewIvRight;

  @UiThread
  public HeaderFeaturedFirst_ViewBinding(HeaderFeaturedFirst target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and the click method, because a missing view breaks
    // both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderFeaturedFirst target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvRight = null;

    // Removing the listeners keeps a later click from calling into a holder whose fields are now
    // null.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
