/*
 * Finds ten views in a HeaderSpecialHolder's layout by resource id and stores them in the holder's
 * fields; unbind sets those fields back to null. It uses Butter Knife's Utils and Unbinder. The
 * constructor is marked for the UI thread. Each lookup throws when the view is absent or of
 * another type, and the quoted field name goes into the error message. unbind works once; a second
 * call throws.
 */
package com.selrovel.zjxw.detailproject.subject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class HeaderSpecialHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and null marks bindings as cleared.
   */
  private HeaderSpecialHolder target;

  @UiThread
  public HeaderSpecialHolder_ViewBinding(HeaderSpecialHolder target, View source) {
    this.target = target;

    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    target.mRecyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'mRecyclerTab'", RecyclerView.class);
    // Ids and field names do not match here: iv_focus feeds ivTopicPic and tv_focus feeds
    // tvTitle2. Renaming either side means changing this line.
    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivTopicPic'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvTitle2'", TextView.class);
    target.mLayoutFocus = Utils.findRequiredViewAsType(source, R.id.layout_focus, "field 'mLayoutFocus'", FrameLayout.class);
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIvIndicator'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the holder's fields are still reachable
    // below.
    HeaderSpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind fail at the check above rather than
    // silently reclearing.
    this.target = null;

    // Setting these to null means the holder no longer holds references to the layout's views
    // after unbinding.
    target.ivSubject = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.mTvIndicator = null;
    target.mRecyclerTab = null;
    target.ivTopicPic = null;
    target.tvTitle2 = null;
    target.mLayoutFocus = null;
    target.mLayoutIndicator = null;
    target.mIvIndicator = null;
  }
}
