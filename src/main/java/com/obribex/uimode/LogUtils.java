/*
 * Gates all Android Log output behind two static flags and writes a message only when logEnabled
 * and debuggable are both true. Both start true, so messages are logged until setLogEnabled(false)
 * is called or checkDebuggable finds the app is not debuggable. One-argument methods log under the
 * fixed tag, and two-argument ones under the caller's tag.
 */
package com.obribex.uimode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

final class LogUtils {
    private static boolean logEnabled = true;
    private static boolean debuggable = true;
    private static String TAG = "UiMode";
    private LogUtils() {
        // Blocks instantiation, including through reflection, since every member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void checkDebuggable(Context cxt) {
        try {
            if (cxt != null) {
                // Reads FLAG_DEBUGGABLE from the app's ApplicationInfo. A null context keeps the
                // previous value, and any lookup failure turns logging off.
                debuggable = (cxt.getPackageManager().getPackageInfo(cxt.getPackageName(),
                        PackageManager.GET_ACTIVITIES).applicationInfo.flags
                        & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            debuggable = false;
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void logInfo(String msg) {
        // Joining with an empty string turns a null msg into the text "null" instead of passing
        // null to Log.
        if (logEnabled && debuggable)
            Log.i(TAG, "" + msg);
    }

    public static void logDebug(String msg) {
        if (logEnabled && debuggable)
            Log.d(TAG, "" + msg);
    }

    public static void logError(String msg) {
        if (logEnabled && debuggable)
            Log.e(TAG, "" + msg);
    }

    public static void logVerbose(String msg) {
        if (logEnabled && debuggable)
            Log.v(TAG, "" + msg);
    }


    public static void logInfo(String tag, String msg) {
        if (logEnabled && debuggable)
            Log.i(tag, "" + msg);
    }

    public static void logDebug(String tag, String msg) {
        if (logEnabled && debuggable)
            Log.d(tag, "" + msg);
    }

    public static void logError(String tag, String msg) {
        if (logEnabled && debuggable)
            Log.e(tag, "" + msg);
    }

    public static void logVerbose(String tag, String msg) {
        if (logEnabled && debuggable)
            Log.v(tag, "" + msg);
    }

}
