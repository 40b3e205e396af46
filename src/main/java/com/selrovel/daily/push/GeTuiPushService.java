/*
 * Service that does nothing except ask the system to recreate it after it is killed
 * (START_STICKY); it also refuses binding by returning null from onBind.
 */
package com.selrovel.daily.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 交给个推 SDK 的推送服务（PushHelper.initPush），保持推送连接；消息由 PushReceiveService 处理
 */
public class GeTuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
