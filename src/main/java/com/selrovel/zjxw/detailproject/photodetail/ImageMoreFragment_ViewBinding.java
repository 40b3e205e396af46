/*
 * Binds the ImageMoreFragment's list and title views and connects the back and share buttons to
 * onBack and onShare. The constructor looks up views within the given source view and stores them
 * in fields. Only the two buttons are kept here, so unbind can detach their debouncing listeners
 * after clearing the fragment's fields. A second unbind throws.
 */
package com.selrovel.zjxw.detailproject.photodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class ImageMoreFragment_ViewBinding implements Unbinder {
  private ImageMoreFragment target;

  private View ivBackView;

  private View ivShareView;

  @UiThread
  public ImageMoreFragment_ViewBinding(final ImageMoreFragment target, View source) {
    this.target = target;

    View view;
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTitleView'", TextView.class);
    // onBack takes no arguments, so the tapped view is not passed on. This view is kept only so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Share gets its own handler method, unlike the activity binding, which routes every click
    // through one onClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShare'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageMoreFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotice = null;
    target.mTitleView = null;

    // Removing both listeners releases the fragment that the anonymous listeners refer to.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
