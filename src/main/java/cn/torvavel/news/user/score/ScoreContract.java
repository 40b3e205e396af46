/*
 * Declares the score screen's contract in three parts. The presenter adds nothing to its base
 * handler. The view receives detail and daily score data and shows loading and errors. The data
 * source builds one API task per request. The caller sets a tag on each task and runs it with exe.
 */
package cn.torvavel.news.user.score;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;

import cn.torvavel.news.user.base.ActionHandler;
import cn.torvavel.news.user.base.ResultCallback;
import cn.torvavel.news.user.base.RxApi;

public interface ScoreContract {

    interface ScorePresenter extends ActionHandler {
    }

    interface ScoreView extends ResultCallback<ScorePresenter> {
        void showScoreDetail(ScoreResponse.DataBean dataBean);

        void showDayScore(DayScoreResponse.DataBean dayScore);

        /**
         * 显示 loading
         */
        void showLoading();

        /**
         * 隐藏 loading
         */
        void hideLoading();

        /**
         * 显示错误信息
         *
         * @param errorMsg
         */
        void showError(String errorMsg);

        /**
         * Receives the score detail task from the presenter once that task has been started.
         */
        void attachRequest(ApiTask apiTask);
    }

    interface ScoreDataSource<T> extends RxApi<T> {
        ApiTask<ScoreResponse.DataBean> loadScoreDetail(final EmptyCallback<ScoreResponse.DataBean> callback);

        ApiTask<DayScoreResponse.DataBean> loadDayScore(final EmptyCallback<DayScoreResponse.DataBean> callback);
    }
}
