package com.selrovel.core.common.listener;

/**
 * 用于带有返回值的Callback
 *
 */
public interface ResultListener<T> {
    /**
     * 当操作成功后返回结果
     */
    void onResult(T t);

    /**
     * 当操作被取消时会执行
     */
    void onCancel(T t);
}
