/*
 * Fixes the request method to GET for subclasses, which still supply getApi and onSetupParams.
 */
package com.selrovel.core.api.base;

import com.selrovel.core.api.callback.ApiCallback;

/**
 * desc   :具体请求代理
 */

public abstract class GetTask<T> extends ApiTask<T> {

    public GetTask(ApiCallback<T> callback) {
        super(callback, APIType.GET);
    }

}
