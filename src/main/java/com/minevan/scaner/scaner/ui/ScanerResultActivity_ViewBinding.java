/*
 * Binds the result activity's text view into its field and clears it on unbind; the one-argument
 * constructor searches the activity window's decor view.
 */
package com.minevan.scaner.scaner.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevan.scaner.scaner.R;

public class ScanerResultActivity_ViewBinding implements Unbinder {
  private ScanerResultActivity target;

  @UiThread
  public ScanerResultActivity_ViewBinding(ScanerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanerResultActivity_ViewBinding(ScanerResultActivity target, View source) {
    this.target = target;

    // Fails if source lacks a TextView with this id.
    target.tvTextResult = Utils.findRequiredViewAsType(source, R.id.tv_text_result, "field 'tvTextResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanerResultActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextResult = null;
  }
}
