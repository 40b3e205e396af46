/*
 * Binds CommentActivity's views and click handlers from a root view and clears them again in
 * unbind. The constructor looks up four required views and stores them in the activity's fields.
 * It routes clicks on the comment button and on the top share icon to target.onClick through
 * debouncing listeners. It keeps those two clicked views so that unbind can detach their
 * listeners. unbind may be called only once, and afterwards the activity's bound fields are null.
 */
package com.selrovel.zjxw.detailproject.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View viewComment;

  private View viewTopShare;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ry_containerl = Utils.findRequiredViewAsType(source, R.id.activity_comment, "field 'ry_containerl'", RelativeLayout.class);
    // Both click views share the activity's single onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewComment = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.tvTitle = null;
    target.tvCommentNum = null;
    target.ry_containerl = null;

    viewComment.setOnClickListener(null);
    viewComment = null;
    viewTopShare.setOnClickListener(null);
    viewTopShare = null;
  }
}
