/*
 * Binds ScoreCalendar's day strip container, its horizontal scroller and the score TextView from
 * the popup's content view, and clears them on unbind.
 */
package cn.torvavel.news.user.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class ScoreCalendar_ViewBinding implements Unbinder {
  private ScoreCalendar target;

  @UiThread
  public ScoreCalendar_ViewBinding(ScoreCalendar target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a mismatched popup
    // layout fails as soon as ScoreCalendar is constructed.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.score_tabLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.score_horizontal, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_calender_score, "field 'mScoreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCalendar target = this.target;
    // A repeated unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mHorizontalScrollView = null;
    target.mScoreView = null;
  }
}
