/*
 * Posts to the first-login update path; the Void result type means the callback receives no parsed
 * body, and any setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @Describe 改用户登录状态
 */

public class UpdateFirstLoginApi extends PostTask<Void> {
    public UpdateFirstLoginApi(ApiCallback<Void> callback) {
        super(callback);
    }

    /**
     * No parameters are sent.
     */
    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/account/update_first_login";
    }
}
