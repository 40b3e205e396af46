/*
 * Binds TitleView's fields to views by id and routes clicks on five views to its navigation
 * methods, remembering the clickable views so they can be released later. Construction looks up
 * every required view and installs debouncing click listeners; unbind clears the target's fields,
 * removes each listener and can run only once.
 */
package com.torvavel.news.launcher.title;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.launcher.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  private View viewTakePicture;

  private View viewSearch;

  private View viewService;

  private View viewServiceTitle;

  private View viewUserCenter;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    // Uses the TitleView itself as the root to search for views.
    this(target, target);
  }

  @UiThread
  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // binding fails immediately rather than leaving a null field.
    target.mContainerView = Utils.findRequiredView(source, R.id.title_view_container, "field 'mContainerView'");
    target.mServiceTip = Utils.findRequiredView(source, R.id.dot_service, "field 'mServiceTip'");
    target.mUserCenterPoint = Utils.findRequiredView(source, R.id.dot_mine, "field 'mUserCenterPoint'");
    view = Utils.findRequiredView(source, R.id.launcher_take_picture_view, "field 'mTakePictureView' and method 'toTakePicture'");
    target.mTakePictureView = view;
    viewTakePicture = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.launcher_search_view, "field 'mSearchView' and method 'toSearch'");
    target.mSearchView = view;
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // Both launcher_service and service_title route to toService, so either view opens the service
    // screen.
    view = Utils.findRequiredView(source, R.id.launcher_service, "method 'toService'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toService();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_title, "method 'toService'");
    viewServiceTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_launcher_user, "method 'toUserCenter'");
    viewUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
    target.mServiceTip = null;
    target.mUserCenterPoint = null;
    target.mTakePictureView = null;
    target.mSearchView = null;

    // Removing listeners drops the anonymous listeners' references to the target along with the
    // stored views.
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewServiceTitle.setOnClickListener(null);
    viewServiceTitle = null;
    viewUserCenter.setOnClickListener(null);
    viewUserCenter = null;
  }
}
