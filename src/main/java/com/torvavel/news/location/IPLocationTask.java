/*
 * Sends a GET to the area location endpoint and hands the resulting DataLocation to the callback
 * given to the constructor.
 */
package com.torvavel.news.location;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class IPLocationTask extends GetTask<DataLocation> {

    public IPLocationTask(ApiCallback<DataLocation> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... om) {
    }

    @Override
    protected String getApi() {
        return "/api/area/location";
    }
}
