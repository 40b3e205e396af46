/*
 * Issues a GET to the app navigation list path and hands the parsed DataChannelList to the
 * callback; no parameters are put, so any setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataChannelList;

public class AppNavList extends GetTask<DataChannelList> {
    public AppNavList(ApiCallback<DataChannelList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/app_nav/list";
    }
}
