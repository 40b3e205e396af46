/*
 * Hooks the complete button of the recommend-word list to its holder. The constructor finds
 * btn_complete, casts it to Button for mBtnComplete and sends clicks, through a debouncing
 * listener, to onViewClicked. A missing view or a wrong type throws with the quoted field name.
 * unbind nulls the field, detaches the listener and throws if called a second time.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class RecommendWordAdapter$CompleteViewHolder_ViewBinding implements Unbinder {
  private RecommendWordAdapter.CompleteViewHolder target;

  private View viewBtnComplete;

  @UiThread
  public RecommendWordAdapter$CompleteViewHolder_ViewBinding(
      final RecommendWordAdapter.CompleteViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendWordAdapter.CompleteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnComplete = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
