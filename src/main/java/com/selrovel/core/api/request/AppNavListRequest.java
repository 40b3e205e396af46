/*
 * GET request for the app navigation list whose callback is typed Void, so it receives no parsed
 * data.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @describe 获取应用导航列表接口
 */
public class AppNavListRequest extends GetTask<Void> {


    public AppNavListRequest(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Sets only the "cache_only" cache policy and adds no request parameters.
        cachePolicy("cache_only");
    }

    @Override
    protected String getApi() {
        return "/api/app_nav/list";
    }
}
