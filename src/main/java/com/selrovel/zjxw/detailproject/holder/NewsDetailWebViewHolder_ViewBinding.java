/*
 * Binds the mWebView field of NewsDetailWebViewHolder to the ZBWebView with id web_view under a
 * given root view, and clears that field on unbind. The constructor does the binding, and unbind
 * may run only once for each binding object.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.zjxw.detailproject.R;

public class NewsDetailWebViewHolder_ViewBinding implements Unbinder {
  private NewsDetailWebViewHolder target;

  @UiThread
  public NewsDetailWebViewHolder_ViewBinding(NewsDetailWebViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if source has no web_view view or that view is not a ZBWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZBWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailWebViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
