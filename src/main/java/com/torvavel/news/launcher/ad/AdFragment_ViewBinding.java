/*
 * Wires AdFragment's views from the inflated root. The three views are looked up by id, failing if
 * any is missing or of the wrong type. Ad-image clicks go through a debouncing listener to
 * onAdClick. unbind clears the fields and the listener and may run only once; a second call
 * throws.
 */
package com.torvavel.news.launcher.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.launcher.R;
import com.torvavel.news.widget.CircleProgress;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  private View adClickView;

  @UiThread
  public AdFragment_ViewBinding(final AdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_ad_view, "field 'mAdView' and method 'onAdClick'");
    target.mAdView = Utils.castView(view, R.id.splash_ad_view, "field 'mAdView'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick();
      }
    });
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.splash_circle_progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mChannelView = Utils.findRequiredViewAsType(source, R.id.splash_channel_view, "field 'mChannelView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the bindings as cleared for the check above.
    this.target = null;

    target.mAdView = null;
    target.mCircleProgress = null;
    target.mChannelView = null;

    adClickView.setOnClickListener(null);
    adClickView = null;
  }
}
