/*
 * GET request to /api/area/location with no parameters, whose response is delivered to the
 * callback as a DataLocation.
 */
package com.selrovel.daily.local.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.torvavel.news.location.DataLocation;

public class LocationRequest extends GetTask<DataLocation> {

    public LocationRequest(ApiCallback<DataLocation> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... vars) {

    }

    @Override
    protected String getApi() {
        return "/api/area/location";
    }
}
