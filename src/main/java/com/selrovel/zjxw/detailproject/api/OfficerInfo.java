/*
 * Fetches a signed author's detail as an OfficalDetailBean and can take a start position for
 * paging.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;

/**
 * 签约作者详情
 */
public class OfficerInfo extends GetTask<OfficalDetailBean> {

    public OfficerInfo(ApiCallback<OfficalDetailBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        put("id", objects[0]);// 签约作者id
        // A null second argument is treated like a missing one, so a caller may pass null to leave
        // start unset.
        if (objects.length > 1 && objects[1] != null)
            put("start", objects[1]);// page
    }

    @Override
    protected String getApi() {
        return "/api/officer/info";
    }
}
