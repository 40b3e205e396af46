/*
 * Posts a like or unlike action for an item, sending id, action and url_scheme taken from the
 * arguments by position.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 喜欢/取消喜欢相关操作
 */
public class FavoriteLike extends PostTask<Void> {

    public FavoriteLike(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        // The order must be id, action, url_scheme; fewer than three arguments throws
        // ArrayIndexOutOfBoundsException.
        put("id", objects[0]);
        put("action", objects[1]);
        put("url_scheme", objects[2]);
    }

    @Override
    protected String getApi() {
        return "/api/favorite/like";
    }
}
