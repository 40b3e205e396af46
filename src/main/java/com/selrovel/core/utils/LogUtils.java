/*
 * Writes debug logs only when the app is debuggable; string concatenation turns a null message
 * into "null".
 */
package com.selrovel.core.utils;

import android.util.Log;

/**
 * 日志，只在可调试的包里输出
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (AppUtils.isDebuggable()) Log.d(tag, "" + msg);
    }
}
