/*
 * Logs in by POSTing a mobile number and the verification code it received. The callback receives
 * a ZBLoginBean.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.ZBLoginBean;

public class ValidateCodeTask extends PostTask<ZBLoginBean>{

    public ValidateCodeTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // The order is fixed: the mobile number first, then the code.
        put("mobile",args[0]);
        put("verification_code",args[1]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.validateCodePath;
    }
}
