/*
 * Requests the detail of one article by id and types the response as DraftDetailBean. Its only
 * parameter comes from the first argument passed to onSetupParams.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

/**
 * 稿件详情
 */
public class ArticleDetail extends GetTask<DraftDetailBean> {

    public ArticleDetail(ApiCallback<DraftDetailBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        // With a null or empty argument array, no article_id is put.
        if (objects != null && objects.length > 0)
            put("article_id", objects[0]);//文章id
    }

    @Override
    protected String getApi() {
        return "/api/red_boat/article_detail";
    }
}
