/*
 * Shows a popup strip of day cells, one per DayScore in the given order, with the selected day's
 * score above them. The constructor builds the cells, selects the last one, sizes the window to
 * cover the screen below a caller-given top edge and scrolls the strip to its right end. A tap on
 * a cell moves the selection; a tap elsewhere on the content dismisses the popup and unbinds its
 * views.
 */
package cn.torvavel.news.user.score;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zbjt.litangjia.R;

import java.util.Calendar;
import java.util.List;

/**
 * Description :日历详情
 */
public class ScoreCalendar extends PopupWindow implements View.OnClickListener {
    private final Unbinder unbinder;
    @BindView(cn.torvavel.news.user.R.id.score_tabLayout)
    LinearLayout mTabLayout;
    @BindView(cn.torvavel.news.user.R.id.score_horizontal)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(cn.torvavel.news.user.R.id.score_calender_score)
    TextView mScoreView;
    /**
     * The one selected cell; its Integer tag is the score shown in mScoreView.
     */
    private View selectedView;

    public ScoreCalendar(Context context, List<DayScoreResponse.DayScore> dayScores, int top) {
        super(context);
        //初始化view
        final View view = LayoutInflater.from(context).inflate(cn.torvavel.news.user.R.layout.module_user_score_calendar, null);
        unbinder = ButterKnife.bind(this, view);
        //初始化日历view
        for (int i = 0; i < dayScores.size(); i++) {
            CalendarItemView calendarItemView = new CalendarItemView(context, dayScores.get(i));
            mTabLayout.addView(calendarItemView);
            calendarItemView.setOnClickListener(this);
        }
        //选中最后一个上
        selectedView = mTabLayout.getChildAt(mTabLayout.getChildCount() - 1);
        selectedView.setSelected(true);
        mScoreView.setText(selectedView.getTag().toString());

        //popwindow attribute
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setContentView(view);
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        // The popup spans from top to the screen bottom: on a 1920-pixel-high screen with top 300,
        // the height is 1620.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - top);
        setClippingEnabled(true);
        view.setOnClickListener(this);
        // Delayed so the scroll runs after the cells are laid out, bringing the newest day at the
        // right end into view.
        mHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        if (v instanceof CalendarItemView) {
            if (selectedView != v) {
                v.setSelected(true);
                selectedView.setSelected(false);
                selectedView = v;
                mScoreView.setText(v.getTag().toString());
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding a second time throws, so dismiss must run only once per ScoreCalendar.
        unbinder.unbind();
    }

    /**
     * 创建当天的view
     */
    static class CalendarItemView extends FrameLayout {
        private final Unbinder unbinder;
        @BindView(cn.torvavel.news.user.R.id.calender_week_view)
        TextView weekView;
        @BindView(cn.torvavel.news.user.R.id.calender_day_view)
        TextView dayView;


        public CalendarItemView(Context context, DayScoreResponse.DayScore dayScore) {
            super(context);
            String weeks[] = context.getResources().getStringArray(cn.torvavel.news.user.R.array.weeks_zh);
            View view = LayoutInflater.from(context).inflate(cn.torvavel.news.user.R.layout.module_user_item_calendar, this, true);
            unbinder = ButterKnife.bind(this, view);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dayScore.day);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weeks_zh must hold seven
            // names starting with Sunday.
            weekView.setText(weeks[calendar.get(Calendar.DAY_OF_WEEK)-1]);
            dayView.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
            // The score is stored as the cell's tag; ScoreCalendar reads it back with toString
            // when the cell is selected.
            setTag(dayScore.score);

        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Passing the state to both texts lets their selectors restyle the whole cell
            // together.
            weekView.setSelected(selected);
            dayView.setSelected(selected);
        }


        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            unbinder.unbind();
        }
    }
}
