/*
 * Shows a short toast through the application context of the given context; a null context or
 * null/empty text does nothing.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短时提示，空文本不提示
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
