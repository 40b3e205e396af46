/*
 * Connects a SettingFragment to the widgets in its inflated layout. The constructor looks up each
 * required view by id in source, stores the fields the fragment reads, and attaches listeners that
 * forward checked changes and clicks to the fragment's handler methods. Each view that gets a
 * listener is also kept in a private field so that unbind can detach that listener later. The
 * constructor must run on the UI thread before the fragment uses those fields. unbind works only
 * once, because it clears target and a second call throws IllegalStateException.
 */
package cn.torvavel.news.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Receives the bindings. It is set by the constructor and set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private SettingFragment target;

  private View pushSettingView;

  private View videoWifiView;

  private View logoutView;

  private View clearCacheView;

  private View aboutView;

  private View copyrightView;

  private View privacyView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method, so that failure message says what the lookup was for.
    view = Utils.findRequiredView(source, R.id.user_info_push_setting, "field 'userInfoPushSetting' and method 'switchPushSetting'");
    target.userInfoPushSetting = Utils.castView(view, R.id.user_info_push_setting, "field 'userInfoPushSetting'", CompoundButton.class);
    pushSettingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The push switch reacts to a change in its checked state rather than to a click, and passes
      // the new state straight to switchPushSetting. This also fires when code calls setChecked.
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchPushSetting(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_video_wifi, "field 'userInfoVideoWifi' and method 'clickAutoPlayVideoWithWifi'");
    target.userInfoVideoWifi = Utils.castView(view, R.id.user_info_video_wifi, "field 'userInfoVideoWifi'", CompoundButton.class);
    videoWifiView = view;
    // DebouncingOnClickListener collapses rapid repeated taps on the row into a single
    // clickAutoPlayVideoWithWifi call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAutoPlayVideoWithWifi();
      }
    });
    // The clear-cache tip text only gets a field and no listener. The clickable clear-cache row is
    // a separate id bound further below.
    target.mClearCacheView = Utils.findRequiredViewAsType(source, R.id.clear_cache_tip, "field 'mClearCacheView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_logout, "field 'mLogoutView' and method 'clickLogout'");
    // The logout row is stored on the fragment as a plain View, so no type cast is done for it.
    target.mLogoutView = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_clear_cache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_about, "method 'gotoLink'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped row itself is passed through, so gotoLink receives the clicked view.
        target.gotoLink(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_copyright, "method 'gotoCopyright'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCopyright(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_privacy, "method 'gotoPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivacy(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target null here and fails instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps them from holding on to the destroyed view hierarchy.
    target.userInfoPushSetting = null;
    target.userInfoVideoWifi = null;
    target.mClearCacheView = null;
    target.mLogoutView = null;

    ((CompoundButton) pushSettingView).setOnCheckedChangeListener(null);
    pushSettingView = null;
    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the fragment, so otherwise the views would keep it reachable.
    videoWifiView.setOnClickListener(null);
    videoWifiView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
