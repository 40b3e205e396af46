/*
 * Connects RecommendFragment's two grids and its finish and skip buttons to views found under the
 * given root, and undoes all of it in unbind.
 */
package cn.torvavel.news.user.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept so that unbind can detach the listeners.
   */
  private View setFinishView;

  private View noSettingView;

  /**
   * A missing or mistyped id throws here, naming the field or method in the message.
   */
  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mNewsLabelView = Utils.findRequiredViewAsType(source, R.id.recommend_news_label_gridView, "field 'mNewsLabelView'", GridView.class);
    target.mCitiesView = Utils.findRequiredViewAsType(source, R.id.recommend_city_gridView, "field 'mCitiesView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.recommend_set_finish, "method 'onSelectedFinish'");
    setFinishView = view;
    // Debounced listeners ignore repeat clicks until the first is handled, so a rapid double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_no_setting, "method 'noSetting'");
    noSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noSetting(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Throws if already unbound. Otherwise it nulls both grid fields and removes the button
    // listeners, so the views stop referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLabelView = null;
    target.mCitiesView = null;

    setFinishView.setOnClickListener(null);
    setFinishView = null;
    noSettingView.setOnClickListener(null);
    noSettingView = null;
  }
}
