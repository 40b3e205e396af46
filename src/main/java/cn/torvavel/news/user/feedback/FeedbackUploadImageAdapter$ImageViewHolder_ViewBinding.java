/*
 * Fills an image cell holder's three view fields from its item view and nulls them on unbind. The
 * holder's constructor binds through ButterKnife.bind, after which bind(ImageItem) can use the
 * image, delete and tip views.
 */
package cn.torvavel.news.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class FeedbackUploadImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private FeedbackUploadImageAdapter.ImageViewHolder target;

  @UiThread
  public FeedbackUploadImageAdapter$ImageViewHolder_ViewBinding(FeedbackUploadImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Throws if the cell layout lacks one of these ids or the view has another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.feedback_item_imageView, "field 'mImageView'", ImageView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.feedback_item_delete, "field 'mDeleteView'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.feedback_item_tip, "field 'mTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackUploadImageAdapter.ImageViewHolder target = this.target;
    // A second unbind is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mDeleteView = null;
    target.mTipView = null;
  }
}
