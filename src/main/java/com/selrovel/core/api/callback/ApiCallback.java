package com.selrovel.core.api.callback;

/**
 * @describe 完整接口回调
 */
public interface ApiCallback<T>{
    /**
     * 成功
     * 
     * @param data
     *            实体或集合
     */
    void onSuccess(T data);

    /**
     * 错误
     * 
     * @param errMsg
     *            错误描述
     */
    void onError(String errMsg, int errCode);

    /**
     * 取消
     */
    void onCancel();

}
