/*
 * Finds the WebView in ZBUserProtectActivity's layout and stores it in mWeb, failing if it is
 * missing or of another type. unbind clears that field and may run only once.
 */
package com.torvavel.news.login.zbtxz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.login.R;

public class ZBUserProtectActivity_ViewBinding implements Unbinder {
  private ZBUserProtectActivity activity;

  @UiThread
  public ZBUserProtectActivity_ViewBinding(ZBUserProtectActivity activity) {
    // The decor view covers the whole window, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZBUserProtectActivity_ViewBinding(ZBUserProtectActivity activity, View source) {
    this.activity = activity;

    activity.mWeb = Utils.findRequiredViewAsType(source, R.id.v_web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBUserProtectActivity activity = this.activity;
    // A repeated unbind throws instead of passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mWeb = null;
  }
}
