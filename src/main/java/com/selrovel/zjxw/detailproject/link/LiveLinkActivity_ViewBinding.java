/*
 * Binds the views of LiveLinkActivity's layout into the activity's fields and sends clicks on
 * eight of them to the activity's single onClick(View). The constructor finds each view under the
 * root, casts it into the activity field where there is one, and keeps every clickable view in a
 * private field. unbind() later uses those fields to detach the listeners. The binding has one
 * life: the constructor fills the activity's fields, unbind() clears them and its own state, and a
 * second unbind() throws.
 */
package com.selrovel.zjxw.detailproject.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.obribex.view.fitsys.FitWindowsRelativeLayout;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.zjxw.detailproject.R;

public class LiveLinkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). It is null afterwards, which is how unbind() detects a
   * repeated call.
   */
  private LiveLinkActivity target;

  private View viewTvComment;

  private View viewMenuComment;

  private View viewMenuPrised;

  private View viewMenuSetting;

  /**
   * The back, share, subscribe-text and title views have no matching activity field, so these four
   * binder fields are their only references for removing listeners in unbind().
   */
  private View viewTopBarBack;

  private View viewTopShare;

  private View viewTopBarSubscribeText;

  private View viewTopBarTitle;

  @UiThread
  public LiveLinkActivity_ViewBinding(LiveLinkActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set;
    // otherwise the first required id is missing and findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLinkActivity_ViewBinding(final LiveLinkActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable id: the view is found once, cast into the activity
    // field where one exists, stored for unbind(), then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when web_view is absent
    // or is not a ZBWebView, so a mismatched layout fails at binding time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZBWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    viewTvComment = view;
    // Each of the eight listeners forwards to target.onClick(v), so the activity must tell the
    // views apart by v.getId(). DebouncingOnClickListener drops a click that arrives before clicks
    // are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFyContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'mFyContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_comment, "field 'mMenuComment' and method 'onClick'");
    target.mMenuComment = Utils.castView(view, R.id.menu_comment, "field 'mMenuComment'", ImageView.class);
    viewMenuComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_prised, "field 'mMenuPrised' and method 'onClick'");
    target.mMenuPrised = Utils.castView(view, R.id.menu_prised, "field 'mMenuPrised'", ImageView.class);
    viewMenuPrised = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onClick'");
    target.mMenuSetting = Utils.castView(view, R.id.menu_setting, "field 'mMenuSetting'", ImageView.class);
    viewMenuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFloorBar = Utils.findRequiredViewAsType(source, R.id.ly_bottom_comment, "field 'mFloorBar'", FitWindowsRelativeLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", FitWindowsFrameLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    // The description "method 'onClick'" only appears in the exception message when
    // iv_top_bar_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onClick'");
    viewTopBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share, "method 'onClick'");
    viewTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_subscribe_text, "method 'onClick'");
    viewTopBarSubscribeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_title, "method 'onClick'");
    viewTopBarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the field is cleared, so a second call sees null
    // and throws instead of clearing twice.
    LiveLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's ten bound fields so it stops referencing views from this hierarchy.
    target.mWebView = null;
    target.mTvComment = null;
    target.mFyContainer = null;
    target.mMenuComment = null;
    target.mTvCommentsNum = null;
    target.mMenuPrised = null;
    target.mMenuSetting = null;
    target.mFloorBar = null;
    target.mContainer = null;
    target.mView = null;

    // Removing each listener frees the anonymous classes, which capture the activity, from views
    // that may outlive this binding.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewMenuComment.setOnClickListener(null);
    viewMenuComment = null;
    viewMenuPrised.setOnClickListener(null);
    viewMenuPrised = null;
    viewMenuSetting.setOnClickListener(null);
    viewMenuSetting = null;
    viewTopBarBack.setOnClickListener(null);
    viewTopBarBack = null;
    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
    viewTopBarSubscribeText.setOnClickListener(null);
    viewTopBarSubscribeText = null;
    viewTopBarTitle.setOnClickListener(null);
    viewTopBarTitle = null;
  }
}
