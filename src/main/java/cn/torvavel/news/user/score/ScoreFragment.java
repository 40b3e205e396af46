/*
 * Implements the view side of the score screen: the presenter drives the loading state and
 * delivers the score breakdown and the per-day scores, which this fragment turns into a list and
 * into data for a calendar popup. setPresenter must come before onActivityCreated, which starts
 * loadData, and showDayScore must have delivered a non-empty list before a tap on the total score
 * can open ScoreCalendar. A tap on the rules view opens the rules page in the in-app browser.
 */
package cn.torvavel.news.user.score;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;

import cn.torvavel.news.user.util.StringSpanUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Description :积分详情
 */
public class ScoreFragment extends Fragment implements ScoreContract.ScoreView, View.OnClickListener {

    @BindView(cn.torvavel.news.user.R.id.score_recycle)
    RecyclerView mRecyclerView;
    @BindView(cn.torvavel.news.user.R.id.score_total_score)
    TextView mTotalScoreView;

    @BindView(cn.torvavel.news.user.R.id.score_container)
    View mScoreContainer;
    @BindView(cn.torvavel.news.user.R.id.score_calendar_anchor)
    View mCalendarAnchorView;

    /**
     * Wraps mScoreContainer inside its parent to show loading and failure states; it is created in
     * onCreateView, so presenter callbacks must not arrive before the view exists.
     */
    LoadViewHolder loadViewHolder;
    /**
     * Looked up in the activity layout rather than the fragment view, so the unbinder does not
     * cover it.
     */
    TextView ruleView;
    private View rootView;

    private ScoreContract.ScorePresenter presenter;
    private Unbinder unbinder;
    /**
     * The last popup built, kept so showCalendar does not open a second one while it is showing.
     */
    private ScoreCalendar calendar;
    /**
     * Per-day scores sorted by ascending day; null until showDayScore receives a non-empty list.
     */
    private List<DayScoreResponse.DayScore> dayScores;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(cn.torvavel.news.user.R.layout.module_user_fragment_score, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadViewHolder = new LoadViewHolder(mScoreContainer, (ViewGroup) mScoreContainer.getParent());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadData();
        ruleView = getActivity().findViewById(cn.torvavel.news.user.R.id.score_rule);
        ruleView.setOnClickListener(this);
        // 点总积分打开日积分日历
        mTotalScoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar();
            }
        });
    }

    @Override
    public void setPresenter(ScoreContract.ScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loadViewHolder.showLoading();
    }

    @Override
    public void attachRequest(ApiTask apiTask) {
        loadViewHolder.setAPITask(apiTask);
    }

    @Override
    public void showScoreDetail(ScoreResponse.DataBean scoreData) {
        //空或者空积分的情况不显示
        if (null == scoreData || null == scoreData.score_detail) return;
        //展示总积分
        mTotalScoreView.setText(String.valueOf(scoreData.score_detail.total_score));
        // The user's own points become the first row: a placeholder row when they are 0, which the
        // adapter shows as the prompt to go earn points, otherwise a normal row with total_score 0
        // so the adapter hides its total. Example: have_score with score 12 gives a first row
        // showing 12 and no "/total". score_list is changed in place and must not be null.
        if (scoreData.score_detail.have_score.score == 0) {//用户总积分是空
            ScoreResponse.DataBean.EmptyScoreListBean emptyScoreListBean = new ScoreResponse.DataBean.EmptyScoreListBean();
            scoreData.score_list.add(0, emptyScoreListBean);
        } else {//用户总积分不为空
            ScoreResponse.DataBean.ScoreListBean listBean = new ScoreResponse.DataBean.ScoreListBean();
            listBean.name = scoreData.score_detail.have_score.name;
            listBean.score = scoreData.score_detail.have_score.score;
            listBean.total_score = 0;
            scoreData.score_list.add(0, listBean);
        }
        //显示列表
        ScoreAdapter adapter = new ScoreAdapter(scoreData.score_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDayScore(DayScoreResponse.DataBean data) {
        // data itself must be non-null; a null or empty list leaves dayScores unchanged.
        if (null != data.have_score_list && data.have_score_list.size() > 0) {
            // With no schedulers the whole stream runs on the calling thread, so dayScores is set
            // before this method returns.
            Observable.fromIterable(data.have_score_list).flatMap(new Function<HashMap<String, Integer>, ObservableSource<DayScoreResponse.DayScore>>() {
                @Override
                public ObservableSource<DayScoreResponse.DayScore> apply(@NonNull HashMap<String, Integer> longIntegerHashMap) throws Exception {
                    Set<String> keys = longIntegerHashMap.keySet();
                    DayScoreResponse.DayScore dayScore = new DayScoreResponse.DayScore();
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each map is read as day key to score; with several entries the fields
                        // keep the last one iterated, and an empty map gives day 0 and score 0. A
                        // key that is not a decimal long makes parseLong throw inside the stream.
                        int value = longIntegerHashMap.get(key);
                        dayScore.day = Long.parseLong(key);
                        dayScore.score = value;
                    }
                    return Observable.just(dayScore);
                }
            }).sorted(new Comparator<DayScoreResponse.DayScore>() {
                @Override
                public int compare(DayScoreResponse.DayScore o1, DayScoreResponse.DayScore o2) {
                    // Ascending by day, so ScoreCalendar, which selects its last cell, opens on
                    // the latest day. Example: maps {"200":5} and {"100":3} become (100, 3) then
                    // (200, 5).
                    return Long.compare(o1.day, o2.day);
                }
            }).toList().subscribe(new Consumer<List<DayScoreResponse.DayScore>>() {
                @Override
                public void accept(List<DayScoreResponse.DayScore> dayScores) throws Exception {
                    ScoreFragment.this.dayScores = dayScores;
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        loadViewHolder.finishLoad();
    }

    @Override
    public void showError(String message) {
        loadViewHolder.showFailed(400502);
    }


    @Override
    public void onClick(View v) {
        if (!CallerThrottle.isThrottledDefault()) {
            String browserUrl = "http://" + StringSpanUtils.extractBeforeColon(AppConfig.getInstance().getHost()) + "/score";
            Bundle args = new Bundle();
            args.putString("title", "积分规则");
            args.putString("data", browserUrl);
            Router.with(this).setExtras(args).to("/user/center/browser");
        }


    }

    /**
     * 显示日历
     */
    public void showCalendar() {
        // Without loaded day scores only a toast appears, which also keeps ScoreCalendar from
        // getting an empty list it cannot select from.
        if (null == dayScores || dayScores.size() == 0) {
            Toast.makeText(AppUtils.getApplication(), "获取数据失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A popup already on screen is left alone; otherwise a new one is built from the current
        // dayScores.
        if (calendar == null || !calendar.isShowing()) {
            int[] position = new int[2];
            mCalendarAnchorView.getLocationOnScreen(position);
            // The anchor's screen y serves as both the popup's top and its height offset, so the
            // popup covers the screen from the anchor down.
            calendar = new ScoreCalendar(getActivity(), dayScores, position[1]);
            calendar.showAtLocation(getView(), Gravity.TOP, position[0], position[1]);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs after unbind has nulled the bound view fields, so nothing it triggers on this
        // fragment may touch mRecyclerView or the other bound views.
        presenter.execute();
    }
}
