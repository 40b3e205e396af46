/*
 * Builds the cells of a month calendar: seven weekday headers and a 42-cell grid of days starting
 * on the Sunday on or before the month's first day. getMonthDays steps a Calendar one day per
 * cell, and createDay flags each cell for month membership, today, future, event mark and
 * selection. The selected cell is also held in a static field that callers can read or replace.
 */
package cn.torvavel.news.user.history.calendar;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarItem {

    public String label;

    public CalendarItem(String label) {
        this.label = label;
    }

    public static class CalendarDay extends CalendarItem {

        public Date date;
        public boolean isToday;
        public boolean isSelected;
        public boolean inCurrentMonth;
        public boolean isAfterToday;
        public boolean hasEvent;

        // Six rows of seven days
        private static final int daysInGrid = 42;
        /**
         * Shared by every grid. It is set only when a cell matches selectedDate, so a grid with no
         * match leaves the previous cell in place.
         */
        private static CalendarDay selectedDay;

        public CalendarDay(String label) {
            super(label);
        }

        /**
         * month is Calendar's zero-based month, because createDay compares it with Calendar.MONTH.
         * Cells from the neighbouring months are kept, with inCurrentMonth false.
         */
        public static List<CalendarItem> getMonthDays(int year, int month, long selectedDate) {
            List<CalendarItem> days = new ArrayList<>();
            Calendar calendar = getMonthStart(year, month);
            Calendar today = Calendar.getInstance();
            for (int i = 0; i < daysInGrid; i++) {
                days.add(createDay(month, calendar, today, selectedDate));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return days;
        }

        @NonNull
        private static CalendarDay createDay(int month, Calendar calendar, Calendar today, long selectedDate) {
            CalendarDay day = new CalendarDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            day.date = calendar.getTime();
            day.inCurrentMonth = calendar.get(Calendar.MONTH) == month;
            // Each cell keeps the time of day read in getMonthStart, which runs just before today
            // is read. So today's cell is not after today, while the next day's cell is.
            day.isAfterToday = calendar.after(today);
            day.hasEvent = CalendarFragment.isMarkedDate(calendar.getTimeInMillis());
            day.isToday = CalendarFragment.isSameDay(calendar.getTime(), today.getTime());
            day.isSelected = CalendarFragment.isSameDay(calendar.getTime(), new Date(selectedDate));
            if (day.isSelected) {
                selectedDay = day;
            }
            return day;
        }

        public static CalendarDay getSelectedDay() {
            return selectedDay;
        }

        /**
         * Returns the first cell of the month grid: the start of the week that contains the first day of the month.
         */
        @NonNull
        private static Calendar getMonthStart(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            // Example: a month starting on Wednesday has DAY_OF_WEEK 4, so the calendar moves back
            // 3 days to Sunday; a month starting on Sunday moves back 0.
            calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
            return calendar;
        }

        public static void setSelectedDay(CalendarDay selectedDay) {
            CalendarDay.selectedDay = selectedDay;
        }
    }

    public static class WeekdayItem extends CalendarItem {
        public WeekdayItem(String label) {
            super(label);
        }

        /**
         * Sunday comes first, to line up with the grid columns set by getMonthStart.
         */
        public static List<CalendarItem> getWeekdayHeaders() {
            String[] weekdays = new String[]{
                    "日", "一", "二", "三", "四", "五", "六"
            };
            List<CalendarItem> items = new ArrayList<>();
            for (String label : weekdays) {
                items.add(new WeekdayItem(label));
            }
            return items;
        }
    }
}
