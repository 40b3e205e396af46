/*
 * ButterKnife binding for the notice-board row holder. The constructor finds the picture and title
 * views in the row and assigns them to the holder's fields, and it fails if either view is missing
 * or of another type. unbind clears both fields.
 */
package com.selrovel.daily.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class NoticeBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeBoardAdapter.ViewHolder target;

  @UiThread
  public NoticeBoardAdapter$ViewHolder_ViewBinding(NoticeBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBoardAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mTvTitle = null;
  }
}
