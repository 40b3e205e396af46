/*
 * Callback with no arguments, called when an operation is cancelled.
 */
package com.selrovel.core.common.listener;

public interface CancelListener {
    /**
     * 操作取消
     */
    void onCancel();
}
