/*
 * Connects a ScanerBottomFragment to the views under a source view: it assigns three text views
 * and one linear layout to the fragment's fields, and sends clicks on the three text views to the
 * fragment's one onClick handler. The constructor does all the lookups and wires the listeners.
 * unbind undoes that work once, and throws if it is called again. The three stored views are kept
 * only so that unbind can remove their listeners.
 */
package com.selrovel.core.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public final class ScanerBottomFragment_ViewBinding implements Unbinder {
  private ScanerBottomFragment target;

  private View scanerImgView;

  private View saveImgView;

  private View cancelView;

  @UiThread
  public ScanerBottomFragment_ViewBinding(final ScanerBottomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_scaner_img, "field 'tvScanerImg' and method 'onClick'");
    target.tvScanerImg = Utils.castView(view, R.id.tv_scaner_img, "field 'tvScanerImg'", TextView.class);
    scanerImgView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_img, "field 'tvSaveImg' and method 'onClick'");
    target.tvSaveImg = Utils.castView(view, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    saveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three text views share one handler, so the fragment's onClick must tell them apart by
    // the id of the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyScaner = Utils.findRequiredViewAsType(source, R.id.ly_scaner, "field 'lyScaner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanerBottomFragment target = this.target;
    // The first call sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanerImg = null;
    target.tvSaveImg = null;
    target.tvCancel = null;
    target.lyScaner = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // capture the fragment.
    scanerImgView.setOnClickListener(null);
    scanerImgView = null;
    saveImgView.setOnClickListener(null);
    saveImgView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
