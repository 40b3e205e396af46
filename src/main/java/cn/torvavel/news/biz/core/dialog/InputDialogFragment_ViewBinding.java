/*
 * Connects InputDialogFragment's title and edit fields and its OK and cancel buttons to views in
 * the given layout, and undoes all of it in unbind.
 */
package cn.torvavel.news.biz.core.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.biz.core.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  private InputDialogFragment target;

  private View okView;

  private View cancelView;

  @UiThread
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or its view has another type, so the layout
    // must contain all four views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.input_dialog_title, "field 'mTitleView'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_dialog_editView, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_dialog_ok, "method 'clickOk'");
    okView = view;
    // Debouncing listeners ignore repeat taps that arrive too close together, which keeps a double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_dialog_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialogFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEditText = null;

    // Removing the listeners stops the buttons from holding on to the fragment.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
