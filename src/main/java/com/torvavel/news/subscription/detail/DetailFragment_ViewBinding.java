/*
 * Wires the views of a DetailFragment layout into its fields and routes clicks on the subscribe
 * container and both back buttons to submitSubscribe and onBack. The constructor does every lookup
 * against the given root view and throws if a required id is missing. unbind reverses the work by
 * nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.torvavel.news.subscription.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null serves as the guard against a second unbind.
   */
  private DetailFragment target;

  /**
   * These views are kept so that unbind can still reach them and remove their listeners after the
   * target's fields are nulled.
   */
  private View subscribeView;

  private View emptyBackView;

  private View backView;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.detail_column_imageView, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.detail_column_title, "field 'mTitleView'", TextView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.detail_column_info, "field 'mInfoView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.detail_column_description, "field 'mDescriptionView'", TextView.class);
    target.mSubscriptionView = Utils.findRequiredViewAsType(source, R.id.detail_column_sub_btn, "field 'mSubscriptionView'", TextView.class);
    // A single lookup serves both the field and the click handler, and the error text names both,
    // so a missing id points to either use.
    view = Utils.findRequiredView(source, R.id.subscribe_container, "field 'mSubscribeContainer' and method 'submitSubscribe'");
    target.mSubscribeContainer = Utils.castView(view, R.id.subscribe_container, "field 'mSubscribeContainer'", ViewGroup.class);
    subscribeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap runs submitSubscribe once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitSubscribe();
      }
    });
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.detail_column_header_imageView, "field 'mHeaderImageView'", ImageView.class);
    target.mContentContainer = Utils.findRequiredView(source, R.id.detail_content_container, "field 'mContentContainer'");
    target.mEmptyErrorContainer = Utils.findRequiredView(source, R.id.detail_empty_error_container, "field 'mEmptyErrorContainer'");
    view = Utils.findRequiredView(source, R.id.detail_empty_back, "method 'onBack'");
    emptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Both detail_empty_back and detail_back call onBack, yet each has its own listener and saved
    // reference so that unbind can detach each separately.
    view = Utils.findRequiredView(source, R.id.detail_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // The first call nulls target, so any later call throws here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mInfoView = null;
    target.mDescriptionView = null;
    target.mSubscriptionView = null;
    target.mSubscribeContainer = null;
    target.mHeaderImageView = null;
    target.mContentContainer = null;
    target.mEmptyErrorContainer = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the fragment, so
    // views that live on cannot keep the fragment reachable.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    emptyBackView.setOnClickListener(null);
    emptyBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
