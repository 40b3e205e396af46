/*
 * Posts a device id to the upload_did endpoint. The did parameter is put only when the first
 * argument exists and is non-null, so an empty or null params array adds nothing.
 */
package com.torvavel.news.launcher.device;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

public class UploadDidRequest extends PostTask<DeviceInfo> {

    public UploadDidRequest(ApiCallback<DeviceInfo> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("did", params[0]);
        }
    }

    @Override
    protected String getApi() {
        return "/api/digital_union/upload_did";
    }
}
