/*
 * Base callback that shows a non-empty error message as a toast through the application context
 * and ignores cancellation; subclasses implement onSuccess.
 */
package com.selrovel.core.api.callback;

import android.text.TextUtils;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;

/**
 * @describe 默认提示错误实现
 */
public abstract class ErrorToastCallback<T> implements ApiCallback<T> {

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errMsg, int errCode) {
        // A null or empty message shows no toast, and the error code is not used.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(AppUtils.getContext(), errMsg);
        }
    }
}
