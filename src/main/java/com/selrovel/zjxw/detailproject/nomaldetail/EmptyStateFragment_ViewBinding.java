/*
 * Fills EmptyStateFragment's lvNotice and viewGroup from the given root and sends clicks on
 * iv_top_bar_back to the fragment's onClick through a DebouncingOnClickListener. unbind() reverses
 * both steps and may run only once.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.zjxw.detailproject.R;

public class EmptyStateFragment_ViewBinding implements Unbinder {
  private EmptyStateFragment target;

  private View viewTopBarBack;

  @UiThread
  public EmptyStateFragment_ViewBinding(final EmptyStateFragment target, View source) {
    this.target = target;

    View view;
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", RecyclerView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'viewGroup'", FitWindowsFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onClick'");
    viewTopBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException. Removing the listener
    // frees the reference it holds to the fragment.
    EmptyStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotice = null;
    target.viewGroup = null;

    viewTopBarBack.setOnClickListener(null);
    viewTopBarBack = null;
  }
}
