/*
 * Makes the window translucent before a swipe close on API 30 and later, where
 * Activity.setTranslucent is public; on earlier versions it does nothing.
 */
package com.selrovel.core.common.base.swipeback;

import android.app.Activity;
import android.os.Build;

/**
 * 滑动关闭前让窗口透明，露出下面的页面
 */
public class SwipeBackUtils {

    public static void prepareFinish(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
