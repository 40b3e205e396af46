/*
 * Thin wrappers over the app's default SharedPreferences for reading and writing strings and ints.
 * Writes use commit() and report whether the write succeeded. Reads return the given default, or
 * null for strings, when preferences are unavailable or the key is absent.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class PreferenceHelper {

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // If preferences cannot be obtained, the caller's default is returned unchanged.
        return preferences != null ? preferences.getInt(key, defaultValue) : defaultValue;

    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences != null ? preferences.getString(key, null) : null;
    }

    public static boolean putString(Context context, String key, String
            value) {
        boolean success = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty or null key is refused and reported as false; putInt has no such check.
        if (preferences != null && (!TextUtils.isEmpty(key))) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit blocks the calling thread until the data is written, and its result becomes
            // the return value.
            success = editor.commit();
        }
        return success;
    }

    public static boolean putInt(Context context, String key, int value) {
        boolean success = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            success = editor.commit();
        }
        return success;
    }

}
