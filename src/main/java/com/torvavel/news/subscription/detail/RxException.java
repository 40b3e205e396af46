/*
 * Checked exception carrying a message and a public numeric error code.
 */
package com.torvavel.news.subscription.detail;

public class RxException extends Exception {

    public int errCode;

    public RxException(String message, int code) {
        super(message);
        errCode = code;
    }
}
