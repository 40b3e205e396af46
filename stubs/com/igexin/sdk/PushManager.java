// Stand-in for the Getui push SDK's entry point (com.igexin.sdk.PushManager), which no registry
// serves. There is no push server: initialize starts the app's push service, and once the app's
// receiving service is registered it is started with this install's client id (made once and kept
// in the app's preferences). Feedback on a message has nowhere to go and is dropped.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context.startService(new Intent(this.context, pushService));
        handOnClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.intentService = service;
        handOnClientId();
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    private void handOnClientId() {
        if (context == null || intentService == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
    }
}
