/*
 * Defines a POST request to the open-news push endpoint whose only parameter, "id", is the first
 * argument given to the task.
 */
package com.selrovel.daily.push.news;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

public class OpenNewsApi extends PostTask<Void> {

    public OpenNewsApi(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("id",args[0]);
    }

    @Override
    protected String getApi() {
        return "/api/push_notify/open_news";
    }
}
