/*
 * Fetches the article list for one recommend_id over GET and delivers it to the callback as a
 * LocalRecommendBean.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.LocalRecommendBean;

/**
 * @Describe 频道页推荐列表
 */

public class ChannelRecommendArticleList extends GetTask<LocalRecommendBean> {
    public ChannelRecommendArticleList(ApiCallback<LocalRecommendBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // A first argument is required; empty args throw ArrayIndexOutOfBoundsException, and a
        // null first argument reaches put unchanged.
        put("recommend_id", args[0]);
    }

    @Override
    protected String getApi() {
        return "/api/channel_recommend/article_list";
    }
}
