/*
 * Holds the lookups that fill SimpleBanner's two view fields from a root view by id, and clears
 * them again on unbind.
 */
package com.selrovel.core.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.selrovel.core.R;

public class SimpleBanner_ViewBinding implements Unbinder {
  private SimpleBanner target;

  @UiThread
  public SimpleBanner_ViewBinding(SimpleBanner target) {
    // Passing the banner as its own source finds the views among its own children.
    this(target, target);
  }

  @UiThread
  public SimpleBanner_ViewBinding(SimpleBanner target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not of the given class; the text names the
    // field in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mIndicatorLayout'", BannerIndicatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBanner target = this.target;
    // A second call throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mIndicatorLayout = null;
  }
}
