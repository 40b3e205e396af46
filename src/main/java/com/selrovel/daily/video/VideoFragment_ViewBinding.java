/*
 * Connects VideoFragment's layout to its fields: the constructor requires the two tab frames and
 * the guide anchor to exist, casts the tabs to FrameLayout, and routes tab clicks through
 * debouncing listeners to onViewClicked. unbind reverses this by nulling the fragment's fields and
 * removing the listeners, and may run only once.
 */
package com.selrovel.daily.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View videoTabView;
  private View liveTabView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_video, "field 'mTabVideo' and method 'onViewClicked'");
    target.mTabVideo = Utils.castView(view, R.id.tab_video, "field 'mTabVideo'", FrameLayout.class);
    // Kept so unbind can remove the click listeners after the fragment's fields are cleared.
    videoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_live, "field 'mTabLive' and method 'onViewClicked'");
    target.mTabLive = Utils.castView(view, R.id.tab_live, "field 'mTabLive'", FrameLayout.class);
    liveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideAnchor = Utils.findRequiredView(source, R.id.video_top, "field 'mGuideAnchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mTabVideo = null;
    target.mTabLive = null;
    target.mGuideAnchor = null;

    videoTabView.setOnClickListener(null);
    videoTabView = null;
    liveTabView.setOnClickListener(null);
    liveTabView = null;
  }
}
