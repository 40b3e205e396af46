/*
 * Finds TopBarHolder's seven views in its layout: back and share icons, a line, the title layout,
 * a round icon, and the title and subscribe texts. Each is cast to the field's declared type, and
 * all seven are nulled on unbind.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsRelativeLayout;
import com.selrovel.core.ui.widget.CircleImageView;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.topic.widget.ColorImageView;

public class TopBarHolder_ViewBinding implements Unbinder {
  private TopBarHolder target;

  @UiThread
  public TopBarHolder_ViewBinding(TopBarHolder target, View source) {
    this.target = target;

    target.mIvTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'mIvTopBack'", ColorImageView.class);
    target.mIvTopShare = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'mIvTopShare'", ColorImageView.class);
    // mTopLine is a plain View, so it is found without a type cast.
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.frl_title, "field 'mRelativeLayout'", FitWindowsRelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_subscribe_icon, "field 'mIvIcon'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTitle'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_subscribe_text, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarHolder target = this.target;
    // This guard makes unbind single-use; calling it after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopBack = null;
    target.mIvTopShare = null;
    target.mTopLine = null;
    target.mRelativeLayout = null;
    target.mIvIcon = null;
    target.tvTitle = null;
    target.tvSubscribe = null;
  }
}
