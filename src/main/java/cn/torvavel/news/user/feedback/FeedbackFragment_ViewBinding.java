/*
 * Assigns the fragment's three bound view fields from an inflated view and clears them again on
 * unbind. The fragment binds in onCreateView and unbinds in onDestroyView, so the fields are null
 * outside that span.
 */
package cn.torvavel.news.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_image_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputFeedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_input_view, "field 'mInputFeedbackView'", EditText.class);
    target.mInputCountView = Utils.findRequiredViewAsType(source, R.id.feedback_input_count, "field 'mInputCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Unbinding twice is rejected instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mInputFeedbackView = null;
    target.mInputCountView = null;
  }
}
