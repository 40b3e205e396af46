/*
 * Marks the phases of a transfer (start, in progress, finish), separately for upload and for
 * download.
 */
package com.selrovel.core.api.okhttp;

/**
 * 上传/下载进度状态
 */
public enum Done {
    START_UP, PROCESS_UP, FINISH_UP, START_DOWN, PROCESS_DOWN, FINISH_DOWN
}
