/*
 * Binds the three TextViews of a score list row into ScoreAdapter.ScoreViewHolder by id, and
 * clears them on unbind.
 */
package cn.torvavel.news.user.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class ScoreAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ScoreViewHolder target;

  @UiThread
  public ScoreAdapter$ScoreViewHolder_ViewBinding(ScoreAdapter.ScoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView,
    // so the row layout and the holder must change together.
    target.mCategoryTitleView = Utils.findRequiredViewAsType(source, R.id.score_category_name, "field 'mCategoryTitleView'", TextView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_category_score, "field 'mScoreView'", TextView.class);
    target.mTotalScoreView = Utils.findRequiredViewAsType(source, R.id.score_category_total_score, "field 'mTotalScoreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAdapter.ScoreViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTitleView = null;
    target.mScoreView = null;
    target.mTotalScoreView = null;
  }
}
