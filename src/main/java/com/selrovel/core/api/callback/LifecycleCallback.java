package com.selrovel.core.api.callback;

/**
 * @describe 带请求前后回调的接口回调
 */
public interface LifecycleCallback<T> extends ApiCallback<T> {
    /*
     * 请求前回调
     */
    void onBefore();

    /*
     * 请求后回调
     */
    void onAfter();

}
