/*
 * Starts the push SDK from a background IntentService, then holds the worker thread for 15 seconds
 * before the service can stop.
 */
package com.selrovel.daily.push;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

/*保活推送service*/
public class PullLivePushService extends IntentService {

    public PullLivePushService() {
        super("PullLivePushService");
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        PushHelper.initPush(getApplication());

        try {
            // IntentService stops itself once this method returns and no intents are queued, so
            // the sleep keeps the service running for that time.
            Thread.sleep(15 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
