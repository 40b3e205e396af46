/*
 * Shows a swipeable pager with one page per month from the epoch up to the current month, plus
 * labels for the previous, current and next month of the selected page. It also holds static
 * helpers used by other classes: formatDate and isSameDay compare days by their yyyyMMdd text, and
 * setMarkedDates and isMarkedDate keep a static list of marked day keys. onCreateView must run
 * before setDateSelectListener or setSelectedMonth, because both use the month list and adapter
 * built there, and MonthAdapter needs a selected month before it creates any page.
 */
package cn.torvavel.news.user.history.calendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.torvavel.news.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class CalendarFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private List<Date> months;
    private CalendarFragment.MonthAdapter monthAdapter;
    private Unbinder unbinder;
    /**
     * Year-and-month pattern used for the three month labels.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("y年M月");
    /**
     * Static day-key format shared by formatDate, isSameDay and isMarkedDate, so all of them
     * produce identical keys for the same day.
     */
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    private HistoryCalendar.DateSelectListener dateSelectListener;
    /**
     * Static and null until the first setMarkedDates call; isMarkedDate treats null as nothing
     * marked.
     */
    private static List<String> markedDates;
    /**
     * Static scratch calendar reused by isMarkedDate so that no new Calendar is created on each
     * check.
     */
    private static Calendar sharedCalendar = Calendar.getInstance();
    private Calendar selectedCalendar;

    @BindView(R.id.history_moth_ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.history_pre_month)
    TextView mPreMoth;
    @BindView(R.id.history_after_month)
    TextView mAfterMoth;
    @BindView(R.id.history_cur_month)
    TextView mCurMoth;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_history_calendar, container, false);
        unbinder=ButterKnife.bind(this, root);
        months = new ArrayList<>();


        // One page per month, from the epoch up to now
        Calendar calendar = Calendar.getInstance();
        // Starts at the epoch in the default time zone. The loop adds one month at a time and
        // stops once the date is no longer before now, so the current month is the last page.
        calendar.setTime(new Date(0));
        Calendar now = Calendar.getInstance();

        while (calendar.before(now)) {
            months.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }

        // Child fragment manager, because the month pages are nested inside this fragment.
        monthAdapter = new MonthAdapter(getChildFragmentManager(), months);
        mViewPager.setAdapter(monthAdapter);
        mViewPager.addOnPageChangeListener(this);
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onPageScrolled(int per, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Calendar calendar = Calendar.getInstance();
        // Formats the page's month, then moves back one month for the previous label and forward
        // two for the next. For example, a page for month M gets labels M-1, M and M+1.
        calendar.setTime(months.get(position));
        mCurMoth.setText(monthFormat.format(calendar.getTime()));
        calendar.add(Calendar.MONTH,-1);
        mPreMoth.setText(String.format(monthFormat.format(calendar.getTime())));
        calendar.add(Calendar.MONTH,2);
        mAfterMoth.setText(String.format(monthFormat.format(calendar.getTime())));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views that ButterKnife set up in onCreateView.
        unbinder.unbind();

    }

    public static String formatDate(Date date) {
        return compactDateFormat.format(date);
    }

    public void setDateSelectListener(HistoryCalendar.DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
        monthAdapter.setDateSelectListener(dateSelectListener);
    }

    /**
     * Replaces the contents in place and keeps the same list instance. A null set fails in addAll.
     */
    public static void setMarkedDates(Set<String> dateSet){
        if (markedDates == null) {
            markedDates = new ArrayList<>();
        }
        markedDates.clear();
        markedDates.addAll(dateSet);
    }

    /**
     * Two nulls count as the same day and a single null never matches. Otherwise the dates are
     * compared by their yyyyMMdd keys in the default time zone, so the time of day is ignored.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null && date2 == null) {
            return true;
        }
        if (date1 == null || date2 == null) {
            return false;
        } else {
            return compactDateFormat.format(date1).equals(compactDateFormat.format(date2));
        }
    }

    /**
     * Returns false when no dates have been marked. Otherwise it converts the milliseconds to a
     * day key and checks whether that key is in the list.
     */
    public static boolean isMarkedDate(long time) {
        if (markedDates == null || markedDates.size() == 0) {
            return false;
        }

        sharedCalendar.setTimeInMillis(time);
        String key = compactDateFormat.format(sharedCalendar.getTime());
        return markedDates.contains(key);
    }

    /**
     * Scans the pages for the first month whose year and month match, then moves the pager there.
     * If no page matches, the pager stays where it is, but the adapter still stores the calendar
     * for pages it creates later.
     */
    public void setSelectedMonth(Calendar calendar) {
        selectedCalendar = calendar;
        for (int i = 0; i < months.size(); i++) {
            Date month = months.get(i);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(month);
            if (calendar1.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) &&
                    calendar1.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
        monthAdapter.setSelectedMonth(calendar);
    }

    static class MonthAdapter extends FragmentPagerAdapter {

        private List<Date> months;
        private HistoryCalendar.DateSelectListener dateSelectListener;
        private Calendar selectedCalendar;

        public void setDateSelectListener(HistoryCalendar.DateSelectListener dateSelectListener) {
            this.dateSelectListener = dateSelectListener;
        }

        public void setSelectedMonth(Calendar selectedCalendar) {
            this.selectedCalendar = selectedCalendar;
        }

        public MonthAdapter(FragmentManager fm, List<Date> months) {
            super(fm);
            this.months = months;
        }

        /**
         * Passes the selected calendar's milliseconds as the page's today argument, so
         * setSelectedMonth must have run before any page is created.
         */
        @Override
        public Fragment getItem(int position) {
            Date month = months.get(position);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(month);
            MothFragment fragment=MothFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), selectedCalendar.getTimeInMillis());
            fragment.setDateSelectListener(dateSelectListener);
            return fragment;
        }

        @Override
        public int getCount() {
            return months.size();
        }
    }
}
