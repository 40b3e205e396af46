/*
 * Sends a GET with no parameters to the account red packet path and passes the parsed
 * RedPacketData to the callback; setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.RedPacketData;

/**
 * @Describe 获取红包
 */

public class RedPacketApi extends GetTask<RedPacketData> {
    public RedPacketApi(ApiCallback<RedPacketData> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/account/red_packet";
    }
}
