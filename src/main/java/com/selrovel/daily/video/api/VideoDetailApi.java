/*
 * Builds a GET request for one article's detail from the detail endpoint, and its callback gets no
 * typed result.
 */
package com.selrovel.daily.video.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 详情请求
 */

public class VideoDetailApi extends GetTask<Void> {

    public VideoDetailApi(ApiCallback callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // The first parameter must be present and is sent as id, while skip_score is always sent
        // as 1.
        put("id", params[0]);
        put("skip_score", "1");
    }

    @Override
    protected String getApi() {
        return "/api/article/detail";
    }
}
