/*
 * GET request for the account detail path that sends no parameters of its own and passes a
 * NewAccountBean to the callback.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.NewAccountBean;

public class AccountDetailRequest extends GetTask<NewAccountBean> {

    public AccountDetailRequest(ApiCallback<NewAccountBean> callback) {
        super(callback);
    }

    /**
     * Left empty because this request takes no arguments.
     */
    @Override
    protected void onSetupParams(Object... params) {

    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.accountDetailPath;
    }
}
