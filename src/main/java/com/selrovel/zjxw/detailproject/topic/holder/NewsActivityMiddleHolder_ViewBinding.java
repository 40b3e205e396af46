/*
 * Binds NewsActivityMiddleHolder's column name, subscribe text and logo views, and routes clicks
 * on the subscribe text and the container to its onViewClicked. The constructor finds each
 * required view, and it keeps the two clickable views in its own fields. unbind later nulls the
 * target's fields and detaches those listeners, so it must run once, after the constructor.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsActivityMiddleHolder_ViewBinding implements Unbinder {
  private NewsActivityMiddleHolder target;

  private View viewColumnSubscribe;

  private View viewContainer;

  @UiThread
  public NewsActivityMiddleHolder_ViewBinding(final NewsActivityMiddleHolder target, View source) {
    this.target = target;

    View view;
    target.mTvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'mTvColumnName'", TextView.class);
    // The subscribe view is both a field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_column_subscribe, "field 'mTvColumnSubscribe' and method 'onViewClicked'");
    target.mTvColumnSubscribe = Utils.castView(view, R.id.tv_column_subscribe, "field 'mTvColumnSubscribe'", TextView.class);
    viewColumnSubscribe = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvColumnLogo = Utils.findRequiredViewAsType(source, R.id.iv_column_logo, "field 'mIvColumnLogo'", ImageView.class);
    // The container is not a field on the target; it is kept only in viewContainer so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.ry_container, "method 'onViewClicked'");
    viewContainer = view;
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
    NewsActivityMiddleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvColumnName = null;
    target.mTvColumnSubscribe = null;
    target.mIvColumnLogo = null;

    // The listeners capture the target, so they are cleared to stop the views from holding it
    // after unbind.
    viewColumnSubscribe.setOnClickListener(null);
    viewColumnSubscribe = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
