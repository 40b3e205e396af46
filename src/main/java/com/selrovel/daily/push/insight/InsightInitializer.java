/*
 * Initialises the insight SDK singleton with the given app id, passing it the application context
 * rather than the caller's context.
 */
package com.selrovel.daily.push.insight;

import android.content.Context;

import com.getui.gis.sdk.GInsightManager;

/**
 * Insight初始化类
 */

public class InsightInitializer {

    public static void init(Context context, String appId) {
        //初始化SDK
        GInsightManager.getInstance().init(context.getApplicationContext(), appId);
    }

}
