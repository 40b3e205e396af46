/*
 * Sends multipart uploads built from putFile paths. It requires a ProgressCallback so the caller
 * can receive onProgress updates.
 */
package com.selrovel.core.api.base;

import com.selrovel.core.api.callback.ProgressCallback;

public abstract class UploadTask<T> extends ApiTask<T> {

    public UploadTask(ProgressCallback<T> callback) {
        super(callback, APIType.POST_UPLOAD);
    }

}
