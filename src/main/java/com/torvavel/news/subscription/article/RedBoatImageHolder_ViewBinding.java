/*
 * Binds and clears the four views of the RedBoat image row. The constructor finds the picture,
 * tag, title and other-text views in the source view by id and assigns them to the holder. It
 * throws on a missing or wrongly typed view, and unbind nulls all four fields.
 */
package com.torvavel.news.subscription.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class RedBoatImageHolder_ViewBinding implements Unbinder {
  private RedBoatImageHolder holder;

  @UiThread
  public RedBoatImageHolder_ViewBinding(RedBoatImageHolder holder, View source) {
    this.holder = holder;

    // Required fields
    holder.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    holder.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBoatImageHolder target = this.holder;
    // Because holder is nulled before the fields, a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clears each bound field so the holder no longer refers to the row's views.
    target.ivPicture = null;
    target.ivTag = null;
    target.tvTitle = null;
    target.tvOther = null;
  }
}
