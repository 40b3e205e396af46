/*
 * Binds TipDialogFragment's content text view from the given layout, throwing if
 * service_tip_dialog_content is missing or is not a TextView. unbind clears the field and throws
 * if called a second time.
 */
package cn.torvavel.news.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  @UiThread
  public TipDialogFragment_ViewBinding(TipDialogFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.service_tip_dialog_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
