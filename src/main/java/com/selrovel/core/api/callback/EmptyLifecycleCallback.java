/*
 * Base lifecycle callback whose error, cancel, before and after hooks all do nothing, so
 * subclasses write only onSuccess.
 */
package com.selrovel.core.api.callback;

/**
 * @describe 生命周期及空回调实现，默认对Error、Cancel、Before、After的空实现
 */
public abstract class EmptyLifecycleCallback<T> implements LifecycleCallback<T> {

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errMsg, int errCode) {
    }

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }
}
