/*
 * POST task for account-and-password login that returns a ZBLoginBean. exe must get the account at
 * index 0 and the password at index 1, which onSetupParams puts under "account" and
 * LoginParams.password.
 */
package com.torvavel.news.login.task;

import com.torvavel.news.login.constant.ApiPaths;
import com.torvavel.news.login.constant.LoginParams;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.ZBLoginBean;

/**
 * 浙报通行证 账号密码登录
 */
public class PasswordLoginTask extends PostTask<ZBLoginBean> {

    public PasswordLoginTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("account", args[0]);
        put(LoginParams.password, args[1]);
    }

    @Override
    protected String getApi() {
        return ApiPaths.Paths.passwordLoginPath;
    }
}
