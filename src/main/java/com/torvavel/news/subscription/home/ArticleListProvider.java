/*
 * Answers the article contract from a list held in memory. request wraps the stored list in a
 * response and emits it at once, while requestArticles still builds a paged GET task against the
 * server.
 */
package com.torvavel.news.subscription.home;

import com.torvavel.news.subscription.article.ArticleContract;
import com.torvavel.news.subscription.article.ArticleResponse;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Serves a list supplied by the caller. request never calls the API.
 */
public class ArticleListProvider implements ArticleContract.Model {
    /**
     * Stored without copying, so later changes show up in the next request.
     */
    public List<ArticleResponse.DataBean.Article> articles;

    public ArticleListProvider(List<ArticleResponse.DataBean.Article> articles) {
        this.articles = articles;
    }


    @Override
    public Flowable<ArticleResponse> request(String column_id) {
        // A new response is built on every call. column_id is ignored, so every column gets the
        // same list, and a null list simply yields null elements.
        ArticleResponse articleResponse = new ArticleResponse();
        articleResponse.data = new ArticleResponse.DataBean();
        articleResponse.data.elements = articles;
        return Flowable.just(articleResponse);
    }

    @Override
    public ApiTask<ArticleResponse.DataBean> requestArticles(ApiCallback callback) {
        return new GetTask<ArticleResponse.DataBean>(callback) {

            @Override
            protected void onSetupParams(Object... params) {
                // params must hold at least two values, start then size, or this throws
                // ArrayIndexOutOfBoundsException.
                put("start", params[0]);
                put("size", params[1]);
            }


            @Override
            protected String getApi() {
                return "/api/column/my_article_list";
            }
        };
    }
}
