/*
 * Fetches the account agreement with a GET to the agreement path and hands a UserProtectBean to
 * the callback. It sends no parameters.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class AgreementTask extends GetTask<UserProtectBean> {
    public AgreementTask(ApiCallback<UserProtectBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.agreementPath;
    }
}
