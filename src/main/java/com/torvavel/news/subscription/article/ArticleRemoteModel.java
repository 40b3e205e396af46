/*
 * Supplies article data. request ignores its code and emits, as a single-item Flowable, the
 * response DataStore currently holds. requestArticles returns the task built by createRequest.
 */
package com.torvavel.news.subscription.article;

import com.torvavel.news.subscription.data.DataStore;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

import io.reactivex.Flowable;

public class ArticleRemoteModel implements ArticleContract.Model {


    @Override
    public ApiTask requestArticles(ApiCallback callback) {
        return createRequest(callback);
    }

    @Override
    public Flowable<ArticleResponse> request(String code) {
        return Flowable.just(DataStore.getInstance().getArticleResponse());
    }

    public PostTask createRequest(ApiCallback callback) {
        return null;
    }
}
