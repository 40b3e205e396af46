/*
 * Wires the activity's views by hand. It assigns the send view field, attaches a debounced click
 * listener on the back view that calls onBack, and undoes both in unbind. A binding object may be
 * unbound only once.
 */
package cn.torvavel.news.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view1;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not a TextView; the quoted text names
    // the field in that error.
    target.feedbackSendView = Utils.findRequiredViewAsType(source, R.id.feedback_send_view, "field 'feedbackSendView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_back_view, "method 'onBack'");
    view1 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not fire onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackSendView = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
