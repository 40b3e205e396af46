/*
 * One month page of the history calendar: a seven-column grid with weekday headers first, followed
 * by the CalendarDay cells for the year, month and selected time passed in as arguments. A tap
 * goes from the cell's click listener through DayAdapter to this fragment's onDateSelected. That
 * method forwards allowed days to the outer listener and moves the highlight. The current
 * selection is kept as a static in CalendarDay, so every month page sees the same selected day.
 */
package cn.torvavel.news.user.history.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.theme.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class MothFragment extends Fragment implements HistoryCalendar.DateSelectListener {
    private static final String YEAR_ARG = "year";
    private static final String MONTH_ARG = "moth";
    private static final String TODAY_ARG = "today";
    private static final int DAYS_PER_WEEK = 7;
    private List<CalendarItem> days;
    private DayAdapter dayAdapter;
    private HistoryCalendar.DateSelectListener dateSelectListener;

    @BindView(R.id.moth_gridView)
    RecyclerView mGridView;

    /**
     * month is a Calendar.MONTH value, as MonthAdapter passes it, and today is a time in
     * milliseconds that is handed to getMonthDays.
     */
    public static MothFragment newInstance(int year, int month, long today){
        MothFragment fragment = new MothFragment();
        Bundle args = new Bundle();
        args.putInt(YEAR_ARG, year);
        args.putInt(MONTH_ARG, month);
        args.putLong(TODAY_ARG, today);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_history_moth, container, false);

        ButterKnife.bind(this, root);

        // Arguments exist only when the fragment was made through newInstance.
        int year = getArguments().getInt(YEAR_ARG);
        int month = getArguments().getInt(MONTH_ARG);
        long today = getArguments().getLong(TODAY_ARG);

        // Weekday header row followed by the days of the month
        days = new ArrayList<>();
        days.addAll(CalendarItem.WeekdayItem.getWeekdayHeaders());
        days.addAll(CalendarItem.CalendarDay.getMonthDays(year, month,today));

        dayAdapter = new DayAdapter(days);

        // Seven columns, so each grid row holds seven cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DAYS_PER_WEEK);
        mGridView.setLayoutManager(layoutManager);
        mGridView.setAdapter(dayAdapter);
        // The adapter reports taps to this fragment rather than straight to the outer listener, so
        // this fragment can skip days after today and update the highlight.
        dayAdapter.setDateSelectListener(this);

        return root;
    }

    /**
     * Does nothing for days after today or when no outer listener is set. Tapping the day that is
     * already selected still notifies the listener but skips the redraw. For a new day, the new
     * day is flagged and redrawn, the old selection is unflagged and redrawn, and only then is the
     * static selected day replaced. getSelectedDay must be non-null at this point.
     */
    @Override
    public void onDateSelected(CalendarItem.CalendarDay calendarDay) {
        if (!calendarDay.isAfterToday
                && dateSelectListener != null) {
            dateSelectListener.onDateSelected(calendarDay);

            // Compares by reference, so only the exact CalendarDay object held as the selection
            // counts as already selected.
            if(calendarDay!= CalendarItem.CalendarDay.getSelectedDay()){
                calendarDay.isSelected=true;
                dayAdapter.notifyItemChanged(days.indexOf(calendarDay));
                CalendarItem.CalendarDay.getSelectedDay().isSelected=false;
                dayAdapter.notifyItemChanged(days.indexOf(CalendarItem.CalendarDay.getSelectedDay()));
                CalendarItem.CalendarDay.setSelectedDay(calendarDay);
            }
        }
    }

    public void setDateSelectListener(HistoryCalendar.DateSelectListener dateSelectListener) {
        this.dateSelectListener=dateSelectListener;

    }

    static class DayAdapter extends RecyclerView.Adapter {
        private List<CalendarItem> days;
        private HistoryCalendar.DateSelectListener dateSelectListener;

        public void setDateSelectListener(HistoryCalendar.DateSelectListener dateSelectListener) {
            this.dateSelectListener = dateSelectListener;
        }

        public DayAdapter(List<CalendarItem> days) {
            this.days = days;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
            return new DayViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((DayViewHolder) holder).bindDay(days.get(position));
            // A new listener is set on each bind and captures this position. Cells that are not a
            // CalendarDay, such as weekday headers, ignore the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarItem calendarItem = days.get(position);
                    if(dateSelectListener!=null && calendarItem instanceof CalendarItem.CalendarDay){
                        dateSelectListener.onDateSelected((CalendarItem.CalendarDay)calendarItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return days != null ? days.size() : 0;
        }

        static class DayViewHolder extends RecyclerView.ViewHolder {
            public DayViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            @BindView(R.id.calendar_item_name)
            TextView mNameView;
            @BindView(R.id.calendar_tip_view)
            View mTipView;

            /**
             * The label is set for every cell; the remaining styling applies only to CalendarDay
             * cells. The text color is first chosen from three cases: a day in this month, not
             * after today and not selected; any other unselected day; or a selected day. An
             * is-today check then overrides that choice, so it must stay after the first block.
             * The event marker is shown only when hasEvent is set.
             */
            public void bindDay(CalendarItem calendarItem) {
                mNameView.setText(calendarItem.label);

                if (calendarItem instanceof CalendarItem.CalendarDay) {

                    CalendarItem.CalendarDay calendarDay = (CalendarItem.CalendarDay) calendarItem;
                    if (calendarDay.isSelected) {
                        // The selection color depends on night mode and is applied to both the
                        // cell and the label so that the label's own background does not show
                        // through.
                        int selectColor = Color.parseColor(ThemeUtils.isNightMode()?"#8e3636":"#f44b50");
                        this.itemView.setBackgroundColor(selectColor);
                        mNameView.setBackgroundColor(selectColor);
                    } else {
                        this.itemView.setBackgroundColor(Color.TRANSPARENT);
                        mNameView.setBackgroundColor(Color.TRANSPARENT);
                    }

                    if (calendarDay.inCurrentMonth && !calendarDay.isAfterToday &&!calendarDay.isSelected) {
                        mNameView.setTextColor(Color.parseColor(ThemeUtils.isNightMode()?"#999999":"#000000"));
                    } else if (!calendarDay.isSelected) {
                        mNameView.setTextColor(Color.parseColor(ThemeUtils.isNightMode()?"#484848":"#dddddd"));
                    }else{
                        mNameView.setTextColor(Color.parseColor(ThemeUtils.isNightMode()?"#999999":"#ffffff"));
                    }

                    // Today's unselected cell gets a fixed accent color, and a selected today cell
                    // gets white text.
                    if (calendarDay.isToday && !calendarDay.isSelected) {
                        mNameView.setTextColor(Color.parseColor("#f44b50"));
                    }else if (calendarDay.isToday && calendarDay.isSelected) {
                        mNameView.setTextColor(Color.WHITE);
                    }

                    if (calendarDay.hasEvent) {
                        mTipView.setVisibility(View.VISIBLE);
                    } else {
                        mTipView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
}
