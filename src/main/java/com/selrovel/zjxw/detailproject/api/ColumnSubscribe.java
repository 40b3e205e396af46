/*
 * Posts a subscribe or unsubscribe action for a column, with a Void response type.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 订阅/取消订阅 栏目
 */
public class ColumnSubscribe extends PostTask<Void> {

    public ColumnSubscribe(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        // Needs at least two arguments, the column id first and then the action value; fewer
        // throws ArrayIndexOutOfBoundsException.
        put("column_id", objects[0]);// 需要订阅的栏目ID
        put("do_subscribe", objects[1]);// 订阅操作
    }

    @Override
    protected String getApi() {
        return "/api/column/subscribe_action";
    }
}
