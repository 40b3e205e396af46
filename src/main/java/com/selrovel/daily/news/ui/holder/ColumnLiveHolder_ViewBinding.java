/*
 * Assigns ColumnLiveHolder's five fields (picture, title, tag, live-type icon and state text) from
 * the item view and nulls them on unbind. All lookups are required, so the layout must define each
 * id with the matching view type or construction throws. unbind can run once; a second call throws
 * IllegalStateException.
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

public class ColumnLiveHolder_ViewBinding implements Unbinder {
  private ColumnLiveHolder target;

  @UiThread
  public ColumnLiveHolder_ViewBinding(final ColumnLiveHolder target, final View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    // iv_live_type must be an ImageView, since setupView sets its image resource.
    target.mIvLiveType = Utils.findRequiredViewAsType(source, R.id.iv_live_type, "field 'mIvLiveType'", ImageView.class);
    // tv_state must be a TextView, since setupView sets its text.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ColumnLiveHolder target = this.target;
    // Rejects a repeated unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mIvTag = null;
    target.mIvLiveType = null;
    target.mTvState = null;
  }
}
