/*
 * Callback with no arguments or result, signalling that work is done.
 */
package com.selrovel.core.common.listener;

public interface VoidCallback {
    void onDone();
}
