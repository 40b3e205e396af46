/*
 * Lifecycle callback that shows a non-empty error message as a toast through the application
 * context, while cancel, before and after do nothing; subclasses supply onSuccess.
 */
package com.selrovel.core.api.callback;

import android.text.TextUtils;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;

/**
 * @describe 生命周期及默认错误提示实现，提示错误信息及Before和After空实现
 */
public abstract class ErrorToastLifecycleCallback<T> implements LifecycleCallback<T> {

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errMsg, int errCode) {
        // A null or empty message shows nothing; the error code plays no part in what is shown.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(AppUtils.getContext(), errMsg);
        }
    }

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }
}
