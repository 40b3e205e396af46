/*
 * GET request for the area list at /api/area/list, parsed into DataAreaList; it needs no
 * parameters, so onSetupParams adds nothing.
 */
package com.selrovel.daily.local.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.local.bean.DataAreaList;

public class AreaListRequest extends GetTask<DataAreaList> {
    public AreaListRequest(ApiCallback<DataAreaList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... vars) {

    }

    @Override
    protected String getApi() {
        return "/api/area/list";
    }

}
