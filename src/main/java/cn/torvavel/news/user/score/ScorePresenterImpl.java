/*
 * Presents the score screen by starting two requests in one loadData call. On success, the score
 * detail request fills the view and hides loading, and on error it shows the message. The daily
 * score request only updates the view on success. Both tasks carry fixed tags, so execute can
 * cancel them through the request tracker. The view is handed only the detail task.
 */
package cn.torvavel.news.user.score;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.task.RequestTracker;

public class ScorePresenterImpl implements ScoreContract.ScorePresenter {

    private static final String TAG_SCORE_DETAIL = "score_detail";
    private static final String TAG_SCORE_DAY = "score_day";
    private ScoreContract.ScoreView view;
    private ScoreContract.ScoreDataSource<ScoreResponse> dataSource;

    public ScorePresenterImpl(ScoreContract.ScoreView view, ScoreContract.ScoreDataSource dataSource) {
        this.view = view;
        // The presenter registers itself here, so constructing it is enough to connect it to the
        // view.
        view.setPresenter(this);
        this.dataSource = dataSource;
    }

    @Override
    public void loadData(Object... param) {
        // Loading is shown once for both requests; only a successful detail response hides it.
        view.showLoading();
        ApiTask<ScoreResponse.DataBean> scoreDetailTask = dataSource.loadScoreDetail(new EmptyCallback<ScoreResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreResponse.DataBean data) {
                handleScoreDetail(data);
            }

            public void handleScoreDetail(ScoreResponse.DataBean data) {
                view.showScoreDetail(data);
                view.hideLoading();
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                view.showError(msg);
            }
        });
        // The tag lets execute cancel this task later. The param array is passed unchanged to exe.
        scoreDetailTask.setTag(TAG_SCORE_DETAIL).exe(param);

        // The daily request has no error override, so errors get EmptyCallback's handling only,
        // and it never touches the loading indicator.
        dataSource.loadDayScore(new EmptyCallback<DayScoreResponse.DataBean>() {
            @Override
            public void onSuccess(DayScoreResponse.DataBean data) {
                handleDayScore(data);
            }

            public void handleDayScore(DayScoreResponse.DataBean data) {
                view.showDayScore(data);
            }
        }).setTag(TAG_SCORE_DAY).exe(param);

        // Only the detail task goes to the view; the daily task can be reached only through its
        // tag.
        view.attachRequest(scoreDetailTask);
    }


    @Override
    public void execute() {
        // Cancels both requests by their fixed tags, whether or not they are still running.
        RequestTracker.get().cancel(TAG_SCORE_DETAIL);
        RequestTracker.get().cancel(TAG_SCORE_DAY);
    }
}
