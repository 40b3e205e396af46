/*
 * Posts the country, province and city, passed as the first three parameters, to the address-save
 * endpoint; the callback is typed Void.
 */
package com.torvavel.news.location;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 提交定位结果(向服务器发送)
 */
public class ReportAddressTask extends PostTask<Void> {

    public ReportAddressTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... om) {
        // Expects at least three arguments in this order; fewer throw
        // ArrayIndexOutOfBoundsException.
        put("country", om[0]);
        put("province", om[1]);
        put("city", om[2]);
    }

    @Override
    protected String getApi() {
        return "/api/area/address_save";
    }

}
