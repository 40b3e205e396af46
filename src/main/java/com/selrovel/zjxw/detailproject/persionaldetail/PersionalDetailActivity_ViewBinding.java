/*
 * Binds the views of PersionalDetailActivity's layout into the activity's fields and sends clicks
 * on the reporter row and on the top share icon to its onClick. The constructor looks up every
 * view in source and fails at once if a required id is missing or has the wrong type. The two
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after it nulls the activity's fields.
 */
package com.selrovel.zjxw.detailproject.persionaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsLinearLayout;
import com.selrovel.zjxw.detailproject.R;

public class PersionalDetailActivity_ViewBinding implements Unbinder {
  private PersionalDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on the reporter row.
   */
  private View reporterView;

  private View shareView;

  @UiThread
  public PersionalDetailActivity_ViewBinding(PersionalDetailActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersionalDetailActivity_ViewBinding(final PersionalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.ly_name, "field 'lyName'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up as a plain View first because the same view both fills llyReporter and gets the
    // click listener; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lly_reporter, "field 'llyReporter' and method 'onClick'");
    target.llyReporter = Utils.castView(view, R.id.lly_reporter, "field 'llyReporter'", RelativeLayout.class);
    reporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mLyContailer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'mLyContailer'", FitWindowsLinearLayout.class);
    // The share icon gets a listener but no activity field, so afterwards it can be reached only
    // through shareView.
    view = Utils.findRequiredView(source, R.id.iv_top_share, "method 'onClick'");
    shareView = view;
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
    PersionalDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.lyName = null;
    target.tvContent = null;
    target.llyReporter = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.mLyContailer = null;

    reporterView.setOnClickListener(null);
    reporterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
