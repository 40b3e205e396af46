/*
 * Receives a broadcast whose "action" extra, not the intent's own action, announces a generated
 * device id, and hands that id to Analytics as the "gxDeviceId" correlation.
 */
package com.selrovel.daily.push.insight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class GInsightEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // The extra is compared case-insensitively, and a missing extra skips everything.
        if (action != null && action.equalsIgnoreCase("com.getui.gis.action.GIUID_GENERATED")) {// 生成giuid
            String giuid = intent.getStringExtra("giuid");
            LogUtils.d("GInsight", giuid);
            // A null id is still logged above, but never reaches Analytics.
            if (giuid != null) {
                Map<String, String> correlations = new HashMap<>();
                correlations.put("gxDeviceId", giuid);
                Analytics.setCorrelation(correlations);
            }
        }
    }

}
