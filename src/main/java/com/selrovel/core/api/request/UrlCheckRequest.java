package com.selrovel.core.api.request;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.domain.UrlCheckBean;

public class UrlCheckRequest extends GetTask<UrlCheckBean> {

    public UrlCheckRequest(ApiCallback<UrlCheckBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // params[0] is the URL to check and is sent as the "url" parameter.
        put("url",params[0]);
    }

    @Override
    protected String getApi() {
        return "/api/white_list/url_check";
    }
}
