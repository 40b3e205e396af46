/*
 * Sends a GET with no parameters to the first-login path and gives the parsed DataFirstLogin to
 * the callback; setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataFirstLogin;

/**
 * @Describe 判断首次登录
 */

public class FirstLoginApi extends GetTask<DataFirstLogin> {
    public FirstLoginApi(ApiCallback<DataFirstLogin> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/account/first_login";
    }
}
