/*
 * POST to the auth login path that passes a ZBLoginBean to the callback.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.ZBLoginBean;

public class AuthLoginRequest extends PostTask<ZBLoginBean> {

    public AuthLoginRequest(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Needs at least five params in this order: token, type, uid, union id and new-user flag;
        // a shorter array throws ArrayIndexOutOfBoundsException.
        put("auth_token", params[0]);
        put("auth_type", params[1]);
        put("auth_uid", params[2]);
        put("union_id", params[3]);
        put("is_new", params[4]);
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.authLoginPath;
    }
}
