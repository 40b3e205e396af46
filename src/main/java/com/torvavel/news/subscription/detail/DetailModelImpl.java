/*
 * Loads a column's detail over GET /api/column/detail and wraps the callback-based task in a
 * Flowable for DetailPresenterImpl. Each subscription creates and runs a new request. On success
 * the column's first page of articles is also stored in DataStore for the article list; then the
 * response is emitted and the stream completes. Failures become a stream error that carries the
 * server message and code. Subscribing is handed to ColumnSubscribe.
 */
package com.torvavel.news.subscription.detail;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.daily.news.api.ColumnSubscribe;
import com.torvavel.news.subscription.article.ArticleResponse;
import com.torvavel.news.subscription.data.DataStore;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

/**
 * 栏目详情的数据：GET /api/column/detail（column_id），订阅走 /api/column/subscribe_action
 */
public class DetailModelImpl implements DetailContract.DetailModel {

    /**
     * url 为栏目id
     */
    @Override
    public Flowable<DetailResponse> request(String url) {
        // Passes no LoadViewHolder, so this path shows no loading view.
        return fetchDetail(null, url);
    }

    /**
     * args: 栏目id
     */
    @Override
    public Flowable<DetailResponse> fetchDetail(final LoadViewHolder mHolder, final Object... args) {
        return Flowable.create((FlowableEmitter<DetailResponse> emitter) -> {
            ApiTask task = requestDetail(new EmptyCallback<DetailResponse.DataBean>() {
                @Override
                public void onSuccess(DetailResponse.DataBean data) {
                    DetailResponse response = new DetailResponse();
                    response.data = data;
                    // A null data is still emitted, with response.data null, so the presenter can
                    // show the empty state; DataStore keeps its previous value in that case.
                    if (data != null) {
                        ArticleResponse articles = new ArticleResponse();
                        articles.data = new ArticleResponse.DataBean();
                        articles.data.elements = data.elements;
                        // Stored before onNext, because onNext can run the view's showDetail
                        // straight away, and its article list reads this first page.
                        DataStore.getInstance().setArticleResponse(articles);
                    }
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    // RxException carries the message and code into the Rx error channel.
                    emitter.onError(new RxException(errMsg, errCode));
                }
            });
            // Binding is optional; request() passes null.
            if (mHolder != null) {
                task.bindLoadViewHolder(mHolder);
            }
            task.exe(args);
        }, BackpressureStrategy.LATEST);
    }

    @Override
    public ApiTask requestDetail(EmptyCallback<DetailResponse.DataBean> callback) {
        return new GetTask<DetailResponse.DataBean>(callback) {
            @Override
            protected void onSetupParams(Object... params) {
                // params[0] is the column id given to exe.
                put("column_id", params[0]);
            }

            @Override
            protected String getApi() {
                return "/api/column/detail";
            }
        };
    }

    @Override
    public ApiTask<Void> requestSubscribe(ApiCallback<Void> callback) {
        return new ColumnSubscribe(callback);
    }
}
