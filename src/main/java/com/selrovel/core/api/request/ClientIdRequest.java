/*
 * POST that sends one client id to the client id path, which is in ApiConfig's whitelist.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

public class ClientIdRequest extends PostTask<Void> {
    public ClientIdRequest(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // params[0] must be present, or indexing throws ArrayIndexOutOfBoundsException.
        put("client_id", params[0]);
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.clientIdPath;
    }
}
