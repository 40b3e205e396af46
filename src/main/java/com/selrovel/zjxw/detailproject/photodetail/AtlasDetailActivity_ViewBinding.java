/*
 * Connects the atlas detail screen's views to an AtlasDetailActivity. The constructor looks up
 * each required view by id and stores it in an activity field. It attaches debouncing click
 * listeners to six views, all of which forward to the same onClick(View), so the activity tells
 * them apart by the view's id. The six clickable views are also kept in this binding's own fields.
 * unbind clears every activity field first, then detaches and drops those listeners, and it throws
 * if called twice.
 */
package com.selrovel.zjxw.detailproject.photodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.ui.widget.photoview.HackyViewPager;
import com.selrovel.zjxw.detailproject.R;

public class AtlasDetailActivity_ViewBinding implements Unbinder {
  private AtlasDetailActivity target;

  /**
   * The six views below hold click listeners. They are kept here because iv_share and
   * iv_top_download have no field on the activity, and the other activity fields are cleared
   * before the listeners are removed.
   */
  private View menuPrisedView;

  private View tvCommentView;

  private View menuCommentView;

  private View menuSettingView;

  private View ivShareView;

  private View ivTopDownloadView;

  @UiThread
  public AtlasDetailActivity_ViewBinding(AtlasDetailActivity target) {
    // For an activity, the source is the window's decor view, so every id is searched across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtlasDetailActivity_ViewBinding(final AtlasDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws at once and names the field in the message, so the
    // layout must contain every id listed here.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", FitWindowsFrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvTottleNum = Utils.findRequiredViewAsType(source, R.id.tv_tottle_num, "field 'mTvTottleNum'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    target.mFloorBar = Utils.findRequiredViewAsType(source, R.id.floor_bar, "field 'mFloorBar'", RelativeLayout.class);
    target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", LinearLayout.class);
    // A clickable view that is also a field is found once as a View, cast into the field, kept for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.menu_prised, "field 'mMenuPrised' and method 'onClick'");
    target.mMenuPrised = Utils.castView(view, R.id.menu_prised, "field 'mMenuPrised'", ImageView.class);
    menuPrisedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ids and field names differ here; for example, ly_tip_contain is bound to mLyContainer
    // and fl_comment to mFyContainer, so a rename must change both sides together.
    target.mLyContainer = Utils.findRequiredViewAsType(source, R.id.ly_tip_contain, "field 'mLyContainer'", RelativeLayout.class);
    target.mFyContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'mFyContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_comment, "field 'mMenuComment' and method 'onClick'");
    target.mMenuComment = Utils.castView(view, R.id.menu_comment, "field 'mMenuComment'", ImageView.class);
    menuCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.atlas_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.atlas_container, "field 'mBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'mMenuSetting' and method 'onClick'");
    target.mMenuSetting = Utils.castView(view, R.id.menu_setting, "field 'mMenuSetting'", ImageView.class);
    menuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like iv_share, this view exists here only as a click source for onClick.
    view = Utils.findRequiredView(source, R.id.iv_top_download, "method 'onClick'");
    ivTopDownloadView = view;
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
    AtlasDetailActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the views, so a later access by the
    // activity gets null.
    target.mContainer = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvIndex = null;
    target.mTvTottleNum = null;
    target.mTvContent = null;
    target.mTvCommentsNum = null;
    target.mFloorBar = null;
    target.mContainerBottom = null;
    target.mMenuPrised = null;
    target.mTvComment = null;
    target.mLyContainer = null;
    target.mFyContainer = null;
    target.mMenuComment = null;
    target.mTvSource = null;
    target.mTvName = null;
    target.mView = null;
    target.mScrollView = null;
    target.mBottomContainer = null;
    target.mMenuSetting = null;

    // Each listener captures the activity, so removing it breaks that reference from the view
    // hierarchy.
    menuPrisedView.setOnClickListener(null);
    menuPrisedView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    menuCommentView.setOnClickListener(null);
    menuCommentView = null;
    menuSettingView.setOnClickListener(null);
    menuSettingView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivTopDownloadView.setOnClickListener(null);
    ivTopDownloadView = null;
  }
}
