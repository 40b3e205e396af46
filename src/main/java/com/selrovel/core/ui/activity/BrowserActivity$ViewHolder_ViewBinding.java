/*
 * Connects a BrowserActivity.ViewHolder to the views of the browser layout. The constructor looks
 * up each required view by id, assigns it to the holder's fields, and attaches debounced click
 * listeners: both share icons forward to onShareClick and both back icons forward to onBackClick.
 * The four clickable views are kept in fields so that unbind can detach their listeners. unbind
 * then nulls every holder field and may run only once.
 */
package com.selrovel.core.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;
import com.selrovel.core.ui.widget.ZBWebView;

public class BrowserActivity$ViewHolder_ViewBinding implements Unbinder {
  private BrowserActivity.ViewHolder target;

  /**
   * Clickable views are remembered only so unbind can remove their listeners; the title views,
   * bars and web view have no listener and need no such field.
   */
  private View viewWhiteShare;

  private View viewRedShare;

  private View viewRedBack;

  private View viewWhiteBack;

  @UiThread
  public BrowserActivity$ViewHolder_ViewBinding(final BrowserActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent from source or
    // the view has another type, so every id here must exist in the layout.
    target.mTvWhiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title, "field 'mTvWhiteTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and castView checks the type before
    // the field is set.
    view = Utils.findRequiredView(source, R.id.iv_white_share, "field 'mIvWhiteShare' and method 'onShareClick'");
    target.mIvWhiteShare = Utils.castView(view, R.id.iv_white_share, "field 'mIvWhiteShare'", ImageView.class);
    viewWhiteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
    target.mTopBarWhite = Utils.findRequiredViewAsType(source, R.id.top_bar_white, "field 'mTopBarWhite'", FrameLayout.class);
    target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_red_share, "field 'mIvRedShare' and method 'onShareClick'");
    target.mIvRedShare = Utils.castView(view, R.id.iv_red_share, "field 'mIvRedShare'", ImageView.class);
    viewRedShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
    target.mTopBarRed = Utils.findRequiredViewAsType(source, R.id.top_bar_red, "field 'mTopBarRed'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZBWebView.class);
    // The back icons are bound only for clicks, so no holder field receives them.
    view = Utils.findRequiredView(source, R.id.iv_red_back, "method 'onBackClick'");
    viewRedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white_back, "method 'onBackClick'");
    viewWhiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWhiteTitle = null;
    target.mIvWhiteShare = null;
    target.mTopBarWhite = null;
    target.mTvRedTitle = null;
    target.mIvRedShare = null;
    target.mTopBarRed = null;
    target.mWebView = null;

    // Removing the listeners drops their captured reference to the holder.
    viewWhiteShare.setOnClickListener(null);
    viewWhiteShare = null;
    viewRedShare.setOnClickListener(null);
    viewRedShare = null;
    viewRedBack.setOnClickListener(null);
    viewRedBack = null;
    viewWhiteBack.setOnClickListener(null);
    viewWhiteBack = null;
  }
}
