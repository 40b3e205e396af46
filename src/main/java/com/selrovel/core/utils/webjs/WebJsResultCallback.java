/*
 * Single-method listener receiving a result string and whether the page should be closed.
 */
package com.selrovel.core.utils.webjs;

public interface WebJsResultCallback {
    void onResult(String result, boolean isKillPage);
}
