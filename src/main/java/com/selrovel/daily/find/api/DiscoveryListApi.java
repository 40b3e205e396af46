/*
 * GET request for the discovery article list, 20 items per request. When a first parameter is
 * given, it is sent as start; FindListAdapter passes the last item's sort number there.
 */
package com.selrovel.daily.find.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.find.bean.DataFindList;

/**
 * 发现列表
 */
public class DiscoveryListApi extends GetTask<DataFindList> {
    public DiscoveryListApi(ApiCallback<DataFindList> mApiCallback) {
        super(mApiCallback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        put("size", 20);
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
    }

    @Override
    protected String getApi() {
        return "/api/article/discovery_list";
    }

}
