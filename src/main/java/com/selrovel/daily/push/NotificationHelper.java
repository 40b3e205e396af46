/*
 * Builds and posts push notifications through a version-specific builder. showPush hands out
 * sequential ids and delegates to showPushWithId, which builds the notification and posts it. On
 * Android O and later, one channel is created per process before the channel builder runs. Static
 * counters and the last-show timestamp are shared by all callers. Each notification's tap goes to
 * PushClickReceiver with the body attached.
 */
package com.selrovel.daily.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.selrovel.daily.push.bean.PushBody;

/**
 * 创建并展示推送通知
 *
 */
public class NotificationHelper {
    /**
     * Window for the quiet-repeat check on pre-O devices. Two shows 1000 ms apart fall inside it;
     * shows 2000 ms apart do not.
     */
    private static final long minIntervalMs = 1500L;
    private static final String channelId = "default";
    /**
     * Set once createChannel has run, so later calls skip channel creation for the rest of the
     * process.
     */
    private static boolean channelCreated = false;

    /**
     * Starts at 0 and grows by one per showPush call. Callers of showPushWithId pass their own ids
     * and leave this counter alone.
     */
    private static int nextNotificationId = 0;

    private static int nextRequestCode = 0;

    /**
     * uptimeMillis of the last built notification; starts at 0.
     */
    private static long lastShowTime;

    public static int showPush(Context context, PushBody pushBody) {
        if (pushBody == null || context == null) {
            return -1;
        }
        // Post-increment: the first call uses id 0 and leaves the counter at 1.
        return showPushWithId(context, pushBody, nextNotificationId++);
    }

    public static int showPushWithId(Context context, PushBody pushBody, int notificationId) {
        if (pushBody == null || context == null) {
            return -1;
        }
        // Build or post failures are only printed, and the id is still returned.
        try {
            Notification notification = buildNotification(context, pushBody);
            notificationManager(context).notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationId;
    }

    @NonNull
    private static Notification buildNotification(Context context, PushBody pushBody) {
        Notification build;
        // On O and later, the channel's importance decides sound and vibration, so the interval
        // check below applies only to the compat branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
            build = buildChannelNotification(context, pushBody);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContentIntent(createClickIntent(context, pushBody))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.push_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                    .setAutoCancel(true)
                    .setContentTitle(pushBody.getTitle())
                    .setContentText(pushBody.getContent());

            // 短时间内连续推送时只亮灯，不响铃不振动
            if (SystemClock.uptimeMillis() - lastShowTime < minIntervalMs) {
                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            } else {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            }
            build = builder.build();
        }
        // Recorded after either branch, so the next call measures from this one.
        lastShowTime = SystemClock.uptimeMillis();
        return build;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static void createChannel(Context context) {
        if (channelCreated) {
            return;
        }
        // The flag is set before the channel is registered.
        channelCreated = true;
        NotificationChannel channel = new NotificationChannel(channelId, "消息推送", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager(context).createNotificationChannel(channel);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static Notification buildChannelNotification(Context context, PushBody pushBody) {
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setContentIntent(createClickIntent(context, pushBody))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                .setAutoCancel(true)
                .setContentTitle(pushBody.getTitle())
                .setContentText(pushBody.getContent());
        return builder.build();
    }

    public static PendingIntent createClickIntent(Context context, PushBody pushBody) {
        // The receiver reads the body back under the same "push_data" key.
        Intent intent = new Intent(context, PushClickReceiver.class);
        intent.putExtra("push_data", pushBody);
        // Each click intent gets its own request code, whatever notification id is used.
        // FLAG_CANCEL_CURRENT replaces any earlier intent that has the same code.
        return PendingIntent.getBroadcast(context, nextRequestCode++, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static NotificationManager notificationManager(Context context) {
        // Looked up on each call rather than cached.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
