/*
 * POST task that registers a mobile number and returns a ZBLoginBean. Arguments are positional:
 * mobile, password, then verification code, mapped to "mobile", LoginParams.password and
 * "verification_code"; fewer than three arguments makes the array access throw.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.torvavel.news.login.constant.LoginParams;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.ZBLoginBean;

/**
 * 浙报通行证 注册（手机号、密码、短信验证码），注册成功即登录
 */
public class RegisterTask extends PostTask<ZBLoginBean> {

    public RegisterTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("mobile", args[0]);
        put(LoginParams.password, args[1]);
        put("verification_code", args[2]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.registerPath;
    }
}
