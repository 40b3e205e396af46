/*
 * Shows browsing history for one day at a time. On start it asks the presenter for a local map
 * from date strings to entries. If today has entries, only those are loaded; otherwise a network
 * load runs through a LoadViewHolder. The left and right arrows and the calendar popup move the
 * shared calendar field, and refreshDate then reloads from dayDataMap or the network and updates
 * the header. showData shows local entries when there are any, and otherwise a recommended-article
 * list. The presenter must be set through setPresenter before onActivityCreated.
 */
package cn.torvavel.news.user.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;
import cn.torvavel.news.user.history.calendar.CalendarFragment;
import cn.torvavel.news.user.history.calendar.CalendarItem;
import cn.torvavel.news.user.history.calendar.HistoryCalendar;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends Fragment implements HistoryContract.HistoryView, HistoryCalendar.DateSelectListener {

    @BindView(R.id.history_data_container)
    ViewGroup mDataContainer;
    @BindView(R.id.history_date)
    TextView mDateView;

    @BindView(R.id.container)
    View mRightArrow;

    @BindView(R.id.history_tip_view)
    protected TextView mHistoryTipView;

    @BindView(R.id.history_recyclerView)
    protected RecyclerView mRecyclerView;

    protected BaseListAdapter2 adapter;
    protected Calendar calendar = Calendar.getInstance();
    protected HistoryContract.HistoryPresenter presenter;
    protected HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> dayDataMap;
    private HistoryCalendar calendarPopup;
    /**
     * Formats the header date, for example "3月5日" for March 5.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);

        String date = dateFormat.format(calendar.getTime());
        mDateView.setText(date);
        // The view starts on today, so the next-day arrow starts hidden, matching updateHeader's
        // rule.
        mRightArrow.setVisibility(View.GONE);

        mRecyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.attr.dc_dddddd, true));//分割线
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must already be set; HistoryActivity creates it in onCreate. The time
        // argument is passed, but the presenter's loadData shown here does not read its params.
        presenter.loadData(Long.valueOf(calendar.getTimeInMillis()));
    }

    @Override
    public void setPresenter(HistoryContract.HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLocalData(HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> data) {
        // A null map (the presenter's error path) or an empty map skips straight to the network
        // load below.
        if (data != null && data.size() > 0) {
            this.dayDataMap = data;
            // Date keys are handed to the calendar so those days can be marked.
            CalendarFragment.setMarkedDates(data.keySet());

            // 根据今天的日期读取文章的列表
            String currentDay = CalendarFragment.formatDate(calendar.getTime());
            if (data.containsKey(currentDay)) {
                List<HistoryResponse.DataBean.LocalListBean> localListBeen = data.get(currentDay);
                if (localListBeen != null && localListBeen.size() > 0) {
                    // The early return keeps today's local list from also triggering the network
                    // request.
                    presenter.loadHistoryList(localListBeen);
                    return;
                }
            }

        }

        // 本地缓存木有数据,请求网络拉取
        LoadViewHolder holder = new LoadViewHolder(mRecyclerView, mDataContainer);
        presenter.loadHistory(holder);
    }

    @Override
    public void showData(final HistoryResponse.DataBean data) {
        // Local entries take priority; only when there are none is article_list used with the "no
        // history" tip.
        if (data.local_list != null && data.local_list.size() > 0) {
            // 展示浏览历史列表
            adapter = new HistoryAdapter(data.local_list);
            // For three entries the tip reads "阅读3篇文章".
            mHistoryTipView.setText("阅读" + data.local_list.size() + "篇文章");
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    //新闻点击跳转
                    Router.with(getContext()).to(data.local_list.get(position).url);

                    // On each click, an analytics event is sent with the clicked entry's id, title
                    // and url.
                    Analytics.newBuilder(getContext(),
                            "200007",
                            "200007",
                            "AppContentClick",
                            false)
                            .setEventName("“浏览记录”→点击新闻列表")
                            .setPageType("浏览记录页")
                            .putSelfNewsId(String.valueOf(data.local_list.get(position).id))
                            .putNewsTitle(data.local_list.get(position).title)
                            .putPageType("浏览记录页")
                            .putObjectType("浏览记录")
                            .putPubUrl(data.local_list.get(position).url)
                            .build()
                            .send();
                }
            });
        } else {
            // 展示远程推荐的文章列表
            adapter = new ArticleAdapter(data.article_list);
            mHistoryTipView.setText("暂无浏览记录看看热门新闻吧!");
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    //新闻点击跳转
                    Router.with(getContext()).to(data.article_list.get(position).getUrl());
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's subscriptions when the view is destroyed, so callbacks do not
        // reach views that are gone.
        presenter.execute();
    }

    @OnClick(R.id.history_right)
    public void onRightClick() {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        refreshDate(calendar.getTime());
    }

    @OnClick(R.id.history_left)
    public void onLeftClick() {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        refreshDate(calendar.getTime());
    }

    @Override
    public void onDateSelected(CalendarItem.CalendarDay day) {
        mDateView.setText(dateFormat.format(day.date));
        if (calendarPopup != null) {
            calendarPopup.dismiss();
        }

        // The calendar field must follow the picked date, because the arrows and updateHeader work
        // from it.
        calendar.setTime(day.date);
        refreshDate(day.date);
    }

    private void refreshDate(Date date) {
        loadDataForDate(date);
        updateHeader(calendar);
    }

    private void loadDataForDate(Date date) {
        // addView fails if the RecyclerView still has a parent, so it is first detached from
        // wherever it sits and then put back into the emptied container.
        mDataContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        if (parent != null) {
            parent.removeView(mRecyclerView);
        }

        mDataContainer.addView(mRecyclerView);
        String currentDay = CalendarFragment.formatDate(date);
        // Any date key found in the map goes to loadHistoryList; every other date falls back to a
        // network load.
        if (dayDataMap != null && dayDataMap.size()>0&&dayDataMap.containsKey(currentDay)) {
            List<HistoryResponse.DataBean.LocalListBean> localList = dayDataMap.get(currentDay);
            presenter.loadHistoryList(localList);
        } else {
            LoadViewHolder holder = new LoadViewHolder(mRecyclerView, mDataContainer);
            presenter.loadHistory(holder);
        }
    }

    private void updateHeader(Calendar calendar) {
        mDateView.setText(dateFormat.format(calendar.getTime()));
// If this is the current day or later hide the arrow
        Calendar nowCalendar = Calendar.getInstance();

        // Today or any later date hides the next-day arrow, so the user cannot step past today.
        if (CalendarFragment.isSameDay(nowCalendar.getTime(),
                calendar.getTime()) || calendar.after(nowCalendar)) {
            mRightArrow.setVisibility(View.GONE);
        } else {
            mRightArrow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.history_date_container})
    public void onCalendarClick(View view) {
        // A new popup is built only when none is currently showing, so repeated taps do not stack
        // popups.
        if (calendarPopup == null || !calendarPopup.isShowing()) {
            int[] position = new int[2];
            view.getLocationOnScreen(position); // X，y coordinates at which to show pop-up window
            // y is the screen position of the clicked view's bottom edge, so the popup opens just
            // below it.
            int y = position[1] + view.getHeight();

            if (getActivity() instanceof AppCompatActivity) {
                calendarPopup = new HistoryCalendar((AppCompatActivity) getActivity(), this, calendar, y);
                calendarPopup.showAtLocation(getView(), Gravity.TOP, position[0], y);
            }
        }
    }
}
