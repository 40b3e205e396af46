/*
 * Binds the week-day and day-of-month TextViews of a ScoreCalendar.CalendarItemView, and releases
 * them on unbind.
 */
package cn.torvavel.news.user.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class ScoreCalendar$CalendarItemView_ViewBinding implements Unbinder {
  private ScoreCalendar.CalendarItemView target;

  @UiThread
  public ScoreCalendar$CalendarItemView_ViewBinding(ScoreCalendar.CalendarItemView target) {
    // The one-argument form looks the views up inside the item view itself, which suits
    // CalendarItemView because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public ScoreCalendar$CalendarItemView_ViewBinding(ScoreCalendar.CalendarItemView target,
      View source) {
    this.target = target;

    target.weekView = Utils.findRequiredViewAsType(source, R.id.calender_week_view, "field 'weekView'", TextView.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.calender_day_view, "field 'dayView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCalendar.CalendarItemView target = this.target;
    // Calling unbind again after the fields were cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekView = null;
    target.dayView = null;
  }
}
