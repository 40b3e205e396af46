/*
 * Base callback that adds an onProgress hook taking current and total lengths plus a Done value;
 * error, cancel and progress do nothing by default.
 */
package com.selrovel.core.api.callback;

import com.selrovel.core.api.okhttp.Done;

/**
 * @describe 进度回调实现
 */
public abstract class ProgressCallback<T> implements ApiCallback<T> {
    protected int retryCount = -1;

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errMsg, int errCode) {
    }

    public void onProgress(long currentLength, long totalLength, Done done) {
    }
}
