package com.selrovel.core.api.okhttp;

/**
 * 进度接口
 */
public interface ProgressListener {

    /**
     * 请求过程回调
     */
    void onProgress(long bytes, long contentLength, Done done);

}
