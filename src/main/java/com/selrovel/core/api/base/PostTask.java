/*
 * Fixes the request to a form-encoded POST for subclasses supplying getApi and onSetupParams.
 */
package com.selrovel.core.api.base;

import com.selrovel.core.api.callback.ApiCallback;

public abstract class PostTask<T> extends ApiTask<T> {

    public PostTask(ApiCallback<T> callback) {
        super(callback, APIType.POST);
    }

}
