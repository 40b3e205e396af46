/*
 * Requests recommended articles over GET into a DataArticleList, with a fixed size of 20 and a
 * start value taken from the first argument.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * @Describe 获取推荐文章列表
 */

public class ProposalRecommendArticles extends GetTask<DataArticleList> {
    public ProposalRecommendArticles(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("size", 20);
        // Unlike the other list requests here, start is always put, with null when args is null or
        // empty.
        put("start", args == null || args.length == 0 ? null : args[0]);
    }

    @Override
    protected String getApi() {
        return "/api/proposal_word/recommend_articles";
    }
}
