/*
 * Binds the scanner fragment's preview, scan-line, crop, loading, toast and container views from a
 * given root view into the fragment's fields, and releases them again. The constructor fills every
 * field at once, and unbind must follow exactly once, since it nulls those same fields and a
 * second call throws.
 */
package com.minevan.scaner.scaner.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.minevan.scaner.scaner.R;

public class ScanerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ScanerFragment target;

  @UiThread
  public ScanerFragment_ViewBinding(ScanerFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source, and the quoted field name
    // labels the error if it is missing.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'surfaceView'", SurfaceView.class);
    target.mQrLineView = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mQrLineView'", ImageView.class);
    target.mCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'mCropLayout'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIcon'", ImageView.class);
    target.mTextToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTextToast'", TextView.class);
    target.mContainerOver = Utils.findRequiredViewAsType(source, R.id.ry_over, "field 'mContainerOver'", RelativeLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'mContainer'", FitWindowsFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.surfaceView = null;
    target.mQrLineView = null;
    target.mCropLayout = null;
    target.mIcon = null;
    target.mTextToast = null;
    target.mContainerOver = null;
    target.mContainer = null;
  }
}
