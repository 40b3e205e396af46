/*
 * Maps numeric error codes to display messages. Server codes arrive in the response envelope, and
 * client codes are assigned locally when the transport or parsing fails. errorMessage uses a fixed
 * fallback text only when no message was supplied.
 */
package com.selrovel.core.api.base;

import android.text.TextUtils;

public final class ApiErrors {

    public static final int SUCCESS = 0;
    public static final int NO_CODE = -1;

    public static final class ServerErrorCode {
        public static final int PARAM_ERROR = 10010;
        public static final int REQUEST_FAILED = 10100;
        public static final int SCORE_NOTIFY = 10403;
        public static final int PROCESS_FAILED = 10300;
        public static final int FORBIDDEN = 50604;
        public static final int SESSION_EXPIRED = 50101;
        public static final int SERVER_BUSY = 50500;
        public static final int SIGNATURE_FAILED = 52002;
    }

    public static class ClientErrorCode {
        public static final int PARSE_FAILED = 200101;
        public static final int PARSE_ERROR = 200103;
        public static final int BODY_PARSE_FAILED = 200104;
        public static final int UNKNOWN_HOST = 400503;
        public static final int CONNECT_FAILED = 400502;
        public static final int TIMEOUT = 400504;
        public static final int NOT_FOUND = 300401;
        public static final int SERVER_FAILED = 300404;
    }

    /**
     * A non-empty message always wins. For example, errorMessage(400504, null) gives the timeout
     * text, while errorMessage(400504, "x") gives "x". Codes without a case get the generic
     * server-failure text, and that includes raw HTTP status codes passed in by ApiTask.
     */
    public static String errorMessage(int errorCode, String message) {
        switch (errorCode) {
            case ClientErrorCode.TIMEOUT:
                return TextUtils.isEmpty(message) ? "网络连接超时" : message;
            case ClientErrorCode.CONNECT_FAILED:
                return TextUtils.isEmpty(message) ? "网络连接失败" : message;
            case ServerErrorCode.REQUEST_FAILED:
                return TextUtils.isEmpty(message) ? "请求失败" : message;
            case ServerErrorCode.PROCESS_FAILED:
                return TextUtils.isEmpty(message) ? "处理失败" : message;
            default:
                return TextUtils.isEmpty(message) ? "服务器处理失败" : message;
        }
    }
}
