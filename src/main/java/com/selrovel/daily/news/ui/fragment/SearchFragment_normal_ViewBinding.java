/*
 * Connects SearchFragment_normal's annotated fields to views in the inflated layout and sends
 * clicks on both tab bars to onViewClicked. unbind undoes all of this. The constructor does all
 * the work at once. unbind can run only once: it nulls target and throws on a second call. The two
 * tab bar views are kept in their own fields so their listeners can still be removed after the
 * target's fields are cleared.
 */
package com.selrovel.daily.news.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class SearchFragment_normal_ViewBinding implements Unbinder {
  private SearchFragment_normal target;

  /**
   * Kept so unbind can detach this view's click listener after target.tabRelativeBar is nulled.
   */
  private View tabRelativeBarView;

  private View tabTimeBarView;

  @UiThread
  public SearchFragment_normal_ViewBinding(final SearchFragment_normal target, final View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type, and the string names
    // the field in that message.
    target.fregmentTitle = Utils.findRequiredViewAsType(source, R.id.fregment_title, "field 'fregmentTitle'", TextView.class);
    View view;
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tab_relative_bar, "field 'tabRelativeBar' and method 'onViewClicked'");
    target.tabRelativeBar = Utils.castView(view, R.id.tab_relative_bar, "field 'tabRelativeBar'", FrameLayout.class);
    tabRelativeBarView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        // v is the tab bar itself, so onViewClicked's id check matches tab_relative_bar.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_time_bar, "field 'tabTimeBar' and method 'onViewClicked'");
    target.tabTimeBar = Utils.castView(view, R.id.tab_time_bar, "field 'tabTimeBar'", FrameLayout.class);
    tabTimeBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onViewClicked(v);
      }
    });
    target.tabSearchBar = Utils.findRequiredViewAsType(source, R.id.tab_search_bar, "field 'tabSearchBar'", LinearLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchFragment_normal target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fregmentTitle = null;
    target.tabRelativeBar = null;
    target.tabTimeBar = null;
    target.tabSearchBar = null;
    target.tvNoResult = null;
    target.moreContainer = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    tabRelativeBarView.setOnClickListener(null);
    tabRelativeBarView = null;
    tabTimeBarView.setOnClickListener(null);
    tabTimeBarView = null;
  }
}
