/*
 * Binds MoreActivity_new's search box, tab frames, top bar icons, pager and tab label into its
 * fields, and routes clicks on the two tabs and two top bar icons to onViewClicked through
 * debounced listeners. Each clickable view is also kept here, because unbind must remove its
 * listener after the target's fields are nulled. Lookups run against one root view and fail on any
 * missing id or wrong type.
 */
package com.torvavel.news.subscription.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class MoreActivity_new_ViewBinding implements Unbinder {
  private MoreActivity_new target;

  private View tabMySubView;

  private View tabRedSubView;

  private View topBarBackView;

  private View topBarSearchView;

  @UiThread
  public MoreActivity_new_ViewBinding(MoreActivity_new target) {
    // Looks views up from the window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_new_ViewBinding(final MoreActivity_new target, View source) {
    this.target = target;

    View view;
    target.mKeywordView = Utils.findRequiredViewAsType(source, R.id.more_key_word, "field 'mKeywordView'", EditText.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.more_search, "field 'mSearchView'");
    target.mDeletedView = Utils.findRequiredView(source, R.id.more_key_word_delete, "field 'mDeletedView'");
    // The view is found once, cast for the field, and the same uncast reference is kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tab_red_sub, "field 'tabRedSub' and method 'onViewClicked'");
    target.tabRedSub = Utils.castView(view, R.id.tab_red_sub, "field 'tabRedSub'", FrameLayout.class);
    tabRedSubView = view;
    // Clicks pass through a debouncing listener, so repeated taps in quick succession are not all
    // forwarded; every bound view shares the one onViewClicked handler, which must tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my_sub, "field 'tabMySub' and method 'onViewClicked'");
    target.tabMySub = Utils.castView(view, R.id.tab_my_sub, "field 'tabMySub'", FrameLayout.class);
    tabMySubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "field 'ivTopBarBack' and method 'onViewClicked'");
    target.ivTopBarBack = Utils.castView(view, R.id.iv_top_bar_back, "field 'ivTopBarBack'", ImageView.class);
    topBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_search, "field 'ivTopBarSearch' and method 'onViewClicked'");
    target.ivTopBarSearch = Utils.castView(view, R.id.iv_top_bar_search, "field 'ivTopBarSearch'", ImageView.class);
    topBarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", ViewPager.class);
    target.tabRedSubTxt = Utils.findRequiredViewAsType(source, R.id.tab_red_sub_txt, "field 'tabRedSubTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fields below can still be
    // nulled while a later unbind sees null and throws.
    MoreActivity_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordView = null;
    target.mSearchView = null;
    target.mDeletedView = null;
    target.tabRedSub = null;
    target.tabMySub = null;
    target.ivTopBarBack = null;
    target.ivTopBarSearch = null;
    target.moreContainer = null;
    target.tabRedSubTxt = null;

    // Listeners are removed before the views are dropped, so the views no longer hold click
    // callbacks that refer to the activity.
    tabRedSubView.setOnClickListener(null);
    tabRedSubView = null;
    tabMySubView.setOnClickListener(null);
    tabMySubView = null;
    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
    topBarSearchView.setOnClickListener(null);
    topBarSearchView = null;
  }
}
