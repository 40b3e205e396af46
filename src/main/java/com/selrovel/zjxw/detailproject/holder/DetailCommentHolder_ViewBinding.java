/*
 * Binds the views of a comment item layout to fields of a DetailCommentHolder and routes clicks on
 * four of them to the holder's onClick method. The constructor looks up each view by its resource
 * id inside the given root view, casts it to the expected widget type and stores it on the holder.
 * Views that also take clicks are kept in private fields as well. unbind, called once afterwards,
 * nulls the holder's view fields and detaches those listeners so the holder stops referencing the
 * layout.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class DetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailCommentHolder target;

  /**
   * Kept only so unbind can remove the click listener from the reply-area view; the next three
   * View fields serve the same purpose for their views.
   */
  private View viewLayReplay;

  private View viewThumb;

  private View viewDelete;

  private View viewReply;

  @UiThread
  public DetailCommentHolder_ViewBinding(final DetailCommentHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the description string in
    // its message. A layout missing any of these ids therefore fails here at construction rather
    // than later through a null field.
    view = Utils.findRequiredView(source, R.id.ly_replay, "field 'mLayReplay' and method 'onClick'");
    target.mLayReplay = Utils.castView(view, R.id.ly_replay, "field 'mLayReplay'", RelativeLayout.class);
    viewLayReplay = view;
    // The debouncing listener drops a click that follows another too quickly. All four clickable
    // views forward to the same onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one call; a view of the wrong widget type
    // throws here.
    target.mLaycontainer = Utils.findRequiredViewAsType(source, R.id.ry_container, "field 'mLaycontainer'", RelativeLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_thumb_up, "field 'mThumb' and method 'onClick'");
    target.mThumb = Utils.castView(view, R.id.tv_thumb_up, "field 'mThumb'", TextView.class);
    viewThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
    target.mTvCommentLocation = Utils.findRequiredViewAsType(source, R.id.tv_comment_location, "field 'mTvCommentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_comment_reply, "field 'mReply' and method 'onClick'");
    target.mReply = Utils.castView(view, R.id.ly_comment_reply, "field 'mReply'", RelativeLayout.class);
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentSrc = Utils.findRequiredViewAsType(source, R.id.tv_comment_src, "field 'mTvCommentSrc'", TextView.class);
    target.mTvDeleteTip = Utils.findRequiredViewAsType(source, R.id.tv_delete_tip, "field 'mTvDeleteTip'", TextView.class);
    target.mIvHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'mIvHost'", ImageView.class);
    target.mIvGuest = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'mIvGuest'", ImageView.class);
    target.mLyComment = Utils.findRequiredViewAsType(source, R.id.ly_comment, "field 'mLyComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentHolder target = this.target;
    // Calling unbind again after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayReplay = null;
    target.mLaycontainer = null;
    target.mImg = null;
    target.mThumb = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mLocation = null;
    target.mTvCommentLocation = null;
    target.mDelete = null;
    target.mReply = null;
    target.mTvCommentContent = null;
    target.mTvCommentSrc = null;
    target.mTvDeleteTip = null;
    target.mIvHost = null;
    target.mIvGuest = null;
    target.mLyComment = null;

    // Each anonymous listener captures the holder, so leaving the listeners in place would keep
    // the holder reachable from the views.
    viewLayReplay.setOnClickListener(null);
    viewLayReplay = null;
    viewThumb.setOnClickListener(null);
    viewThumb = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
  }
}
