/*
 * Binds MoreActivity's back and search views to its onViewClicked handler with debounced click
 * listeners, keeps both views so unbind can detach the listeners, and clears the target so a
 * second unbind fails.
 */
package com.torvavel.news.subscription.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View topBarBackView;

  private View topBarSearchView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onViewClicked'");
    topBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_search, "method 'onViewClicked'");
    topBarSearchView = view;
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
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
    topBarSearchView.setOnClickListener(null);
    topBarSearchView = null;
  }
}
