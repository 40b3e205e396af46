/*
 * Assigns ColumnVideoHolder's picture, title and tag fields from the item view and nulls them on
 * unbind. Each lookup is required, so the layout must contain iv_picture and iv_tag as ImageViews
 * and tv_title as a TextView. unbind works once; a repeat call throws IllegalStateException.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class ColumnVideoHolder_ViewBinding implements Unbinder {
  private ColumnVideoHolder target;

  @UiThread
  public ColumnVideoHolder_ViewBinding(final ColumnVideoHolder target, final View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type; the string names the field.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ColumnVideoHolder target = this.target;
    // A second unbind fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mIvTag = null;
  }
}
