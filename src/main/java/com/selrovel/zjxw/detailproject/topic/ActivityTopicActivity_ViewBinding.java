/*
 * Binds the views of a topic activity's layout into that activity's fields and sends clicks on
 * seven of those views to its single onClick handler, using ButterKnife helpers. The constructor
 * looks up each view by id under a source view, casts it where a typed field needs it, and keeps
 * each clickable view in a private field. unbind is meant to run once after binding: it clears the
 * activity's view fields, detaches every stored click listener and drops those references; a
 * second call throws.
 */
package com.selrovel.zjxw.detailproject.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.topic.widget.ColorImageView;

public class ActivityTopicActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ActivityTopicActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener later.
   */
  private View menuPrisedView;

  private View menuSettingView;

  private View topShareView;

  /**
   * The comment, back, subscribe and title views have no field on the activity, so these
   * references are the only handle unbind has on them.
   */
  private View commentView;

  private View topBackView;

  private View topBarSubscribeView;

  private View topBarTitleView;

  @UiThread
  public ActivityTopicActivity_ViewBinding(ActivityTopicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTopicActivity_ViewBinding(final ActivityTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class; the quoted description goes into that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_prised, "field 'mMenuPrised' and method 'onClick'");
    target.mMenuPrised = Utils.castView(view, R.id.menu_prised, "field 'mMenuPrised'", ImageView.class);
    menuPrisedView = view;
    // The debouncing listener suppresses clicks that follow one another too quickly. All seven
    // listeners call the same target.onClick, which has to tell the views apart from the clicked
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onClick'");
    target.mMenuSetting = Utils.castView(view, R.id.menu_setting, "field 'mMenuSetting'", ImageView.class);
    menuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", FitWindowsFrameLayout.class);
    target.mFloorBar = Utils.findRequiredViewAsType(source, R.id.ly_bottom_comment, "field 'mFloorBar'", RelativeLayout.class);
    target.mFyContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'mFyContainer'", FrameLayout.class);
    target.mMenuComment = Utils.findRequiredViewAsType(source, R.id.menu_comment, "field 'mMenuComment'", ImageView.class);
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_top_share, "field 'mIvShare'", ColorImageView.class);
    topShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    // Only a listener is attached here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_subscribe_text, "method 'onClick'");
    topBarSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_title, "method 'onClick'");
    topBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTopicActivity target = this.target;
    // Clearing target before anything else means a second unbind fails here instead of reaching
    // the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mMenuPrised = null;
    target.mMenuSetting = null;
    target.mContainer = null;
    target.mFloorBar = null;
    target.mFyContainer = null;
    target.mMenuComment = null;
    target.mTvCommentsNum = null;
    target.mTopBar = null;
    target.mIvShare = null;
    target.mView = null;

    // Each anonymous listener holds the activity. Detaching them stops any view that outlives the
    // binding from keeping the activity reachable.
    menuPrisedView.setOnClickListener(null);
    menuPrisedView = null;
    menuSettingView.setOnClickListener(null);
    menuSettingView = null;
    topShareView.setOnClickListener(null);
    topShareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    topBarSubscribeView.setOnClickListener(null);
    topBarSubscribeView = null;
    topBarTitleView.setOnClickListener(null);
    topBarTitleView = null;
  }
}
