/*
 * POST task that resets a password and returns no data. Its argument order differs from
 * RegisterTask's: mobile, then verification code, then the new password.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.torvavel.news.login.constant.LoginParams;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 浙报通行证 重置密码（手机号、短信验证码、新密码）
 */
public class ResetPasswordTask extends PostTask<Void> {

    public ResetPasswordTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("mobile", args[0]);
        put("verification_code", args[1]);
        put(LoginParams.password, args[2]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.resetPasswordPath;
    }
}
