/*
 * Posts a column_id and a do_subscribe value to the column subscribe action path; the Void result
 * type means no parsed body.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @Describe 栏目订阅
 */

public class ColumnSubscribe extends PostTask<Void> {
    public ColumnSubscribe(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // Expects the column id first and the flag second; fewer than two arguments throw
        // ArrayIndexOutOfBoundsException.
        put("column_id", args[0]);
        put("do_subscribe", args[1]);
    }

    @Override
    protected String getApi() {
        return "/api/column/subscribe_action";
    }
}
