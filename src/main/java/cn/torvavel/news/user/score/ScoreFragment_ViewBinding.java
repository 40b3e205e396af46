/*
 * Looks up four views of the score fragment in the inflated source view and stores them in the
 * fragment's fields, then sets those fields back to null on unbind.
 */
package cn.torvavel.news.user.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  @UiThread
  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes construction throw,
    // and the message names the field.
    target.mTotalScoreView = Utils.findRequiredViewAsType(source, R.id.score_total_score, "field 'mTotalScoreView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarAnchorView = Utils.findRequiredView(source, R.id.score_calendar_anchor, "field 'mCalendarAnchorView'");
    target.mScoreContainer = Utils.findRequiredView(source, R.id.score_container, "field 'mScoreContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the field reset runs at most once per binding.
    this.target = null;

    target.mTotalScoreView = null;
    target.mRecyclerView = null;
    target.mCalendarAnchorView = null;
    target.mScoreContainer = null;
  }
}
