/*
 * Builds the two score requests as GetTask subclasses. Each one supplies only its API path and its
 * parameter setup. The caller's callback receives the data bean. Neither task runs until the
 * caller calls exe on it.
 */
package cn.torvavel.news.user.score;

import io.reactivex.Flowable;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

public class ScoreDataSourceImpl implements ScoreContract.ScoreDataSource {
    @Override
    public Flowable request(String method) {
        return null;
    }

    @Override
    public ApiTask<ScoreResponse.DataBean> loadScoreDetail(final EmptyCallback callback) {
        return new GetTask<ScoreResponse.DataBean>(callback) {

            @Override
            protected void onSetupParams(Object... args) {
                // Only the detail request sets a cache policy, "no_cache". The daily request below
                // adds no parameters and keeps GetTask's default policy.
                cachePolicy("no_cache");
            }

            @Override
            protected String getApi() {
                return "/api/account_score/my_score_detail";
            }
        };
    }

    @Override
    public ApiTask<DayScoreResponse.DataBean> loadDayScore(final EmptyCallback callback) {
        return new GetTask<DayScoreResponse.DataBean>(callback) {
            @Override
            protected void onSetupParams(Object... args) {
            }

            @Override
            protected String getApi() {
                return "/api/account_score/have_score";
            }
        };
    }
}
