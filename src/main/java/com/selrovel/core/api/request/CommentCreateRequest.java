/*
 * POST that creates a comment and passes BaseData to the callback;
 * SessionRetryManager.hasPendingComment looks for instances of this class.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.domain.base.BaseData;

public class CommentCreateRequest extends PostTask<BaseData> {

    public CommentCreateRequest(ApiCallback<BaseData> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Expects four params in order: article id, content, parent id and location; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        put("channel_article_id", params[0]);
        put("content", params[1]);
        put("parent_id", params[2]);
        put("location", params[3]);
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.commentCreatePath;
    }
}
