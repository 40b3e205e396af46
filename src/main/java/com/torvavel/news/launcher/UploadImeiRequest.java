/*
 * Posts an idfa from AppInfoUtils.getIdfa and a caller-supplied imei to the account upload_imei
 * endpoint. uploadImei builds the request without a callback, tags it and runs it. saveImei
 * cancels whatever RequestTracker holds under that tag.
 */
package com.torvavel.news.launcher;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.domain.base.BaseData;
import com.selrovel.core.utils.AppInfoUtils;

public class UploadImeiRequest extends PostTask<BaseData> {

    public static void uploadImei(Object tag, String imei) {
        new UploadImeiRequest(null)
                .setTag(tag)
                .exe(AppInfoUtils.getIdfa(), imei);
    }

    public static void saveImei(Object tag) {
        RequestTracker.get().cancel(tag);
    }

    public UploadImeiRequest(ApiCallback<BaseData> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // exe passes the idfa first and the imei second, so these indexes must keep that order.
        put("idfa", params[0]);
        put("imei", params[1]);
    }

    @Override
    protected String getApi() {
        return "/api/account/upload_imei";
    }
}
