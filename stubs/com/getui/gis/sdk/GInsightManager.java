// Stand-in for the Getui GInsight SDK (com.getui.gis.sdk.GInsightManager), which no registry serves.
// init makes this install's giuid once (kept in the app's preferences) and broadcasts it inside the
// app: action and extra "action" "com.getui.gis.action.GIUID_GENERATED", extra "giuid".
package com.getui.gis.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class GInsightManager {
    private static final String ACTION_GIUID_GENERATED = "com.getui.gis.action.GIUID_GENERATED";
    private static final GInsightManager INSTANCE = new GInsightManager();

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        SharedPreferences prefs = context.getSharedPreferences("getui_gis_" + appId, Context.MODE_PRIVATE);
        String giuid = prefs.getString("giuid", null);
        if (giuid == null) {
            giuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("giuid", giuid).apply();
        }
        context.sendBroadcast(new Intent(ACTION_GIUID_GENERATED).setPackage(context.getPackageName())
                .putExtra("action", ACTION_GIUID_GENERATED).putExtra("giuid", giuid));
    }
}
