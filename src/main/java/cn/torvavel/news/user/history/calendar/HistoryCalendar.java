/*
 * Popup that shows the calendar over the activity and wires the caller's date listener and
 * selected month into the calendar fragment. A CalendarFragment must already sit in the activity
 * under calendar_fragment when the popup is constructed. Dismissing, whether by a tap on the root
 * or by a call from code, unbinds and then removes that fragment from the activity.
 */
package cn.torvavel.news.user.history.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.torvavel.news.user.R;

import java.util.Calendar;

public class HistoryCalendar extends PopupWindow implements View.OnClickListener {

    private AppCompatActivity activity;

    private final Unbinder unbinder;
    private CalendarFragment calendarFragment;

    public HistoryCalendar(AppCompatActivity activity, DateSelectListener dateSelectListener,
                           Calendar selectCalendar, int offset) {

        super(activity);

        this.activity = activity;

        final View root = LayoutInflater.from(activity).inflate(R.layout.history_calendar, null);
        unbinder=ButterKnife.bind(this, root);
        root.setOnClickListener(this);

        // Looks up the fragment that the activity's layout already holds. If it is absent the cast
        // gives null and the next line fails.
        calendarFragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);

        calendarFragment.setDateSelectListener(dateSelectListener);
        // Moves the pager to the month of selectCalendar, and the adapter passes that calendar to
        // every month page it creates.
        calendarFragment.setSelectedMonth(selectCalendar);

        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f080808")));
        setContentView(root);
        setWidth(activity.getResources().getDisplayMetrics().widthPixels);
        // The popup fills the screen width and the screen height minus offset; for example, a
        // height of 1920 with an offset of 200 gives 1720.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels-offset);
        setClippingEnabled(true);
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
        if(activity!=null){
            // Removes the calendar fragment from the activity after dismissal.
            Fragment fragment=activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
            if(fragment!=null)
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Receives the day the user taps, after MothFragment has rejected days after today.
     */
    public interface DateSelectListener {
        void onDateSelected(CalendarItem.CalendarDay calendarDay);
    }
}
