/*
 * Binds the views of the DetailFragment_new layout into that fragment's fields and wires its click
 * handlers, in the usual Butter Knife binding pattern. The constructor looks up each required view
 * by id in source, casts it into the matching field of target, and keeps a private reference to
 * every view that receives a listener. Several views share one handler: three call onBack, two
 * call submitSubscribe and two call onViewClicked with the clicked view. unbind is meant to run
 * once after construction: it nulls the bound fields and removes every listener it set, and a
 * second call throws.
 */
package com.torvavel.news.subscription.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class DetailFragment_new_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private DetailFragment_new target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other private View fields
   * below serve the same purpose.
   */
  private View toolbarDetailBackView;

  private View toolbarSubscribeView;

  private View subscribeContainerView;

  private View emptyBackView;

  private View detailBackView;

  private View detailShareView;

  private View toolbarDetailShareView;

  @UiThread
  public DetailFragment_new_ViewBinding(final DetailFragment_new target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, so the raw view can be cast into a field and also
    // kept for unbind.
    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_detail_back, "field 'toolbarDetailBack' and method 'onBack'");
    target.toolbarDetailBack = Utils.castView(view, R.id.toolbar_detail_back, "field 'toolbarDetailBack'", ImageView.class);
    toolbarDetailBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so rapid taps call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarDetailColumnSubBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_detail_column_sub_btn, "field 'toolbarDetailColumnSubBtn'", TextView.class);
    // The toolbar container and the header container both route to submitSubscribe, so a subscribe
    // tap behaves the same in either place.
    view = Utils.findRequiredView(source, R.id.toolbar_subscribe_container, "field 'toolbarSubscribeContainer' and method 'submitSubscribe'");
    target.toolbarSubscribeContainer = Utils.castView(view, R.id.toolbar_subscribe_container, "field 'toolbarSubscribeContainer'", LinearLayout.class);
    toolbarSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSubscribe();
      }
    });
    target.toolbarRel = Utils.findRequiredViewAsType(source, R.id.toolbar_rel, "field 'toolbarRel'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.detail_column_imageView, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.detail_column_title, "field 'mTitleView'", TextView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.detail_column_info, "field 'mInfoView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.detail_column_description, "field 'mDescriptionView'", TextView.class);
    target.mSubscriptionView = Utils.findRequiredViewAsType(source, R.id.detail_column_sub_btn, "field 'mSubscriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_container, "field 'mSubscribeContainer' and method 'submitSubscribe'");
    target.mSubscribeContainer = Utils.castView(view, R.id.subscribe_container, "field 'mSubscribeContainer'", ViewGroup.class);
    subscribeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSubscribe();
      }
    });
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.detail_column_header_imageView, "field 'mHeaderImageView'", ImageView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mEmptyErrorContainer = Utils.findRequiredView(source, R.id.detail_empty_error_container, "field 'mEmptyErrorContainer'");
    // Only a listener is bound here; the fragment keeps no field for this view, just like the two
    // share views below.
    view = Utils.findRequiredView(source, R.id.detail_empty_back, "method 'onBack'");
    emptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_back, "method 'onBack'");
    detailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The clicked view is passed on so onViewClicked can tell detail_share from
    // toolbar_detail_share by its id.
    view = Utils.findRequiredView(source, R.id.detail_share, "method 'onViewClicked'");
    detailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_detail_share, "method 'onViewClicked'");
    toolbarDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or their parent's fields and
   * listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailFragment_new target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any later call throws
    // here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to these views once
    // unbind returns.
    target.toolbar = null;
    target.main = null;
    target.appbar = null;
    target.toolbarDetailBack = null;
    target.toolbarTitle = null;
    target.toolbarDetailColumnSubBtn = null;
    target.toolbarSubscribeContainer = null;
    target.toolbarRel = null;
    target.mImageView = null;
    target.mTitleView = null;
    target.mInfoView = null;
    target.mDescriptionView = null;
    target.mSubscriptionView = null;
    target.mSubscribeContainer = null;
    target.mHeaderImageView = null;
    target.mEmptyErrorContainer = null;

    // Removing each listener drops the anonymous class that captured target, and the view
    // reference is cleared after it.
    toolbarDetailBackView.setOnClickListener(null);
    toolbarDetailBackView = null;
    toolbarSubscribeView.setOnClickListener(null);
    toolbarSubscribeView = null;
    subscribeContainerView.setOnClickListener(null);
    subscribeContainerView = null;
    emptyBackView.setOnClickListener(null);
    emptyBackView = null;
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    detailShareView.setOnClickListener(null);
    detailShareView = null;
    toolbarDetailShareView.setOnClickListener(null);
    toolbarDetailShareView = null;
  }
}
