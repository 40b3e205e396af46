/*
 * Connects five child views of a RedShipTopCategoryView to its ll1 to ll5 fields, routes their
 * clicks to its onViewClicked, and undoes this in unbind. The constructor looks each view up by
 * id, casts it to SmallRedShipCategoryItemHolder and installs a debouncing click listener. unbind
 * nulls the target fields, removes each listener and drops the views. A second unbind throws
 * IllegalStateException.
 */
package com.selrovel.daily.news.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;
import com.selrovel.daily.news.ui.holder.SmallRedShipCategoryItemHolder;

public class RedShipTopCategoryView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RedShipTopCategoryView target;

  /**
   * Each llNView is kept only so that unbind can remove the listener installed on it.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ll5View;

  @UiThread
  public RedShipTopCategoryView_ViewBinding(RedShipTopCategoryView target) {
    // The single-argument form uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public RedShipTopCategoryView_ViewBinding(final RedShipTopCategoryView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a SmallRedShipCategoryItemHolder. A layout missing any of the five items therefore fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", SmallRedShipCategoryItemHolder.class);
    ll1View = view;
    // DebouncingOnClickListener drops clicks on any such listener until a posted reset runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so a single onViewClicked serves all five items.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", SmallRedShipCategoryItemHolder.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", SmallRedShipCategoryItemHolder.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", SmallRedShipCategoryItemHolder.class);
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll5, "field 'll5'", SmallRedShipCategoryItemHolder.class);
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedShipTopCategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target fields and the listeners drops the references between the target, its
    // views and this binding in both directions.
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;

    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
  }
}
