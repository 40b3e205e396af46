/*
 * Player toasts that delegate to the core ToastUtils; onMobileDataPlay gets its Context from
 * AppUtils, so callers need not supply one.
 */
package com.obribex.dailyplayer.utils;

import android.content.Context;

import com.obribex.dailyplayer.R;
import com.selrovel.core.utils.AppUtils;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        com.selrovel.core.utils.ToastUtils.show(context, text);
    }

    /**
     * Tells the user that the video now plays on mobile data.
     */
    public static void onMobileDataPlay() {
        Context context = AppUtils.getContext();
        // No toast is shown while AppUtils returns no Context.
        if (context != null) {
            showToast(context, context.getString(R.string.player_mobile_traffic_alert));
        }
    }
}
