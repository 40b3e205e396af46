/*
 * POST request to the article detail path whose callback is typed Void.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @Description: 文章详情接口
 */
public class ArticleDetailRequest extends PostTask<Void> {

    public ArticleDetailRequest(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // The id sent is always 1, and any params passed in are ignored.
        put("id",1);
    }

    @Override
    protected String getApi() {
        return "/api/article/detail";
    }
}
