/*
 * Base callback that ignores errors and cancellation, so subclasses implement only onSuccess.
 */
package com.selrovel.core.api.callback;

/**
 * @describe 空回调实现，默认对Error和Cancel的空实现
 */
public abstract class EmptyCallback<T> implements ApiCallback<T> {

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errMsg, int errCode) {
    }
}
