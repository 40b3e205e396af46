/*
 * Fetches the hot-article ranking from a fixed path as a DraftHotTopNewsBean.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.DraftHotTopNewsBean;

/**
 * 热文排行
 */
public class ArticleRankList extends GetTask<DraftHotTopNewsBean> {

    public ArticleRankList(ApiCallback<DraftHotTopNewsBean> callback) {
        super(callback);
    }

    /**
     * Takes no parameters, so every call puts nothing and any arguments passed are ignored.
     */
    @Override
    protected void onSetupParams(Object... objects) {
    }

    @Override
    protected String getApi() {
        return "/api/article/rank_list";
    }
}
