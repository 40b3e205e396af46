/*
 * Writes SDK log lines to logcat under two tags. logInfo output depends on the public enabled flag
 * and goes out at info level. The private variants ignore that flag and always log at debug level.
 * Every public entry point drops calls with null arguments and catches exceptions from logging, so
 * callers never see a failure from it.
 */
package com.calbedor.tasdk.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    /**
     * The flag is public and can be changed from anywhere. It is false by default, which silences
     * both logInfo overloads.
     */
    public static boolean enabled = false;

    // 这个log只有在是enable的时候才会被执行。
    // 不会引发异常，内部已经使用try-catch。
    public static void logInfo(String message, Throwable e) {
        try {
            if (!enabled) {
                return;
            }
            if (e == null || message == null) {
                return;
            }
            printLog(false, "trs_ta_sdk", message, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void logInfo(String message, String... params) {
        try {
            if (!enabled) {
                return;
            }
            printLog(false, "trs_ta_sdk", message, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void printLog(boolean debug, String tag, String message, Throwable e) {
        if (tag == null || message == null || e == null) {
            return;
        }
        if (debug) {
            Log.d(tag, message, e);
        } else {
            Log.i(tag, message, e);
        }
    }

    private static void printLog(boolean debug, String tag, String funcName, String... params) {
        if (tag == null || funcName == null || params == null) {
            return;
        }
        StringBuffer result = new StringBuffer();
        // Produces "funcName : p1 || p2"; for example, logInfo("send", "a", "b") logs "send : a ||
        // b". An empty params array leaves "send : ".
        result.append(funcName).append(" : ").append(TextUtils.join(" || ", params));
        if (debug) {
            Log.d(tag, result.toString());
        } else {
            Log.i(tag, result.toString());
        }
    }

    public static void logPrivateError(String message, Throwable e) {
        if (e == null || message == null) {
            return;
        }
        try {
            printLog(true, "trs_ta_sdk_private", message, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void logPrivate(String message, String... params) {
        if (message == null || params == null) {
            return;
        }
        try {
            printLog(true, "trs_ta_sdk_private", message, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
