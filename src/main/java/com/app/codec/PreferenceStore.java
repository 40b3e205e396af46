/*
 * Static get and put of strings in one private SharedPreferences file, looked up again through the
 * given Context on each call; writes use apply, so they persist asynchronously.
 */
package com.app.codec;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存字符串的本地偏好
 */
public class PreferenceStore {

    private static final String NAME = "app_cache";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null for a key that was never stored.
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
