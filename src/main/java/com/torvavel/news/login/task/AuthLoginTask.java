/*
 * Performs third-party authentication login by POSTing five auth values to the auth-login path and
 * returning a ZBLoginBean to the callback.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.ZBLoginBean;

/***
 *    认证登录
 */
public class AuthLoginTask extends PostTask<ZBLoginBean>{
    public AuthLoginTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // The arguments are read by position, so callers must pass all five in this order. Passing
        // fewer throws ArrayIndexOutOfBoundsException.
        put("auth_token",args[0]);
        put("auth_type",args[1]);
        put("auth_uid",args[2]);
        put("union_id",args[3]);
        put("is_new",args[4]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.authLoginPath;
    }
}
