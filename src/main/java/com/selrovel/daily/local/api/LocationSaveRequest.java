/*
 * POST request to /api/area/location_save that sends the first setup argument as the location
 * parameter and expects no response body.
 */
package com.selrovel.daily.local.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

public class LocationSaveRequest extends PostTask<Void> {

    public LocationSaveRequest(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... vars) {
        // At least one value is required here; an empty vars array throws
        // ArrayIndexOutOfBoundsException.
        put("location", vars[0]);
    }

    @Override
    protected String getApi() {
        return "/api/area/location_save";
    }
}
