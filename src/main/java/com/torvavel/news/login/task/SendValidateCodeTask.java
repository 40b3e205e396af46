/*
 * Asks the server to send a verification code to a mobile number with a GET. The callback receives
 * no body.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class SendValidateCodeTask extends GetTask<Void> {

    public SendValidateCodeTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // The first argument must be the mobile number.
        put("mobile",args[0]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.sendValidateCodePath;
    }
}
