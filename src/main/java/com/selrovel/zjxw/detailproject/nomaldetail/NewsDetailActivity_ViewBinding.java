/*
 * Binds NewsDetailActivity's layout views into its fields and sends clicks on ten views to the
 * activity's onClick(View). The constructor finds each required id under the root, casts it to the
 * declared type where a field exists, and keeps each clickable view in a private field. unbind()
 * clears the activity's fifteen fields, detaches every listener, and throws if it is called again.
 * Because every listener forwards to the same method, adding a clickable view here means handling
 * its id in the activity's onClick.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.obribex.view.fitsys.FitWindowsRelativeLayout;
import com.obribex.view.ratio.RatioFrameLayout;
import com.selrovel.zjxw.detailproject.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value marks the binding as already cleared.
   */
  private NewsDetailActivity target;

  private View viewMenuPrised;

  private View viewMenuSetting;

  private View viewMenuComment;

  /**
   * viewNetHint and viewTypeVideo also back the llNetHint and llStart fields. The tv_comment,
   * share, back, subscribe-text and title views are kept only so unbind() can remove their
   * listeners.
   */
  private View viewNetHint;

  private View viewTypeVideo;

  private View viewTvComment;

  private View viewTopShare;

  private View viewTopBarBack;

  private View viewTopBarSubscribeText;

  private View viewTopBarTitle;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Searches from the decor view, so the activity's content view must be set first or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException whose message names the
    // field, so layout changes fail at binding time rather than later.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", RatioFrameLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", FitWindowsRecyclerView.class);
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
    // mContainer is typed RelativeLayout, so the ry_container view in this layout must be one.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mContainer'", RelativeLayout.class);
    target.mivVideoBG = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mivVideoBG'", ImageView.class);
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
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // llNetHint is both a field and a click source, so the activity can change it and also react
    // to taps on it.
    view = Utils.findRequiredView(source, R.id.ll_net_hint, "field 'llNetHint' and method 'onClick'");
    target.llNetHint = Utils.castView(view, R.id.ll_net_hint, "field 'llNetHint'", LinearLayout.class);
    viewNetHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_type_video is cast to LinearLayout despite its id. castView throws IllegalStateException
    // naming llStart if the layout gives it another type.
    view = Utils.findRequiredView(source, R.id.iv_type_video, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.iv_type_video, "field 'llStart'", LinearLayout.class);
    viewTypeVideo = view;
    // Like the others, this listener is a DebouncingOnClickListener, which drops a tap that
    // arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNetHint = Utils.findRequiredViewAsType(source, R.id.tv_net_hint, "field 'tvNetHint'", TextView.class);
    // tv_comment is bound only for clicks here. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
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
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onClick'");
    viewTopBarBack = view;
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
    NewsDetailActivity target = this.target;
    // Reading into a local first lets the field be nulled at once, so a repeated call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen view fields so the activity no longer references this view hierarchy.
    target.mVideoContainer = null;
    target.mRvContent = null;
    target.mTvCommentsNum = null;
    target.mMenuPrised = null;
    target.mMenuSetting = null;
    target.mFloorBar = null;
    target.mContainer = null;
    target.mivVideoBG = null;
    target.mFyContainer = null;
    target.mMenuComment = null;
    target.mView = null;
    target.mTvDuration = null;
    target.llNetHint = null;
    target.llStart = null;
    target.tvNetHint = null;

    // Each removed listener was an anonymous class capturing the activity. Nulling it and the view
    // field breaks both links.
    viewMenuPrised.setOnClickListener(null);
    viewMenuPrised = null;
    viewMenuSetting.setOnClickListener(null);
    viewMenuSetting = null;
    viewMenuComment.setOnClickListener(null);
    viewMenuComment = null;
    viewNetHint.setOnClickListener(null);
    viewNetHint = null;
    viewTypeVideo.setOnClickListener(null);
    viewTypeVideo = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
    viewTopBarBack.setOnClickListener(null);
    viewTopBarBack = null;
    viewTopBarSubscribeText.setOnClickListener(null);
    viewTopBarSubscribeText = null;
    viewTopBarTitle.setOnClickListener(null);
    viewTopBarTitle = null;
  }
}
