/*
 * Holds one shared request code constant for the detail module.
 */
package com.selrovel.zjxw.detailproject.constants;

public final class RequestCodes {
    public final static int REQUEST_CODE = 10010;
}
