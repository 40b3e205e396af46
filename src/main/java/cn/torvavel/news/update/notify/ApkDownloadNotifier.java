/*
 * Shows the download of an APK update as a notification and turns one UpdateDownloader's callbacks
 * into changes to that notification. show posts an indeterminate bar, makes this class the
 * downloader's listener and starts the download; progress redraws are throttled. On completion or
 * failure, the same notification id gets a PendingIntent to UpdateReceiver. Completion also
 * broadcasts its intent right away, so installing starts without a tap, while the failure intent
 * asks for a retry.
 */
package cn.torvavel.news.update.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.torvavel.news.update.R;
import cn.torvavel.news.update.download.UpdateDownloader;

import com.selrovel.core.utils.AppUtils;

public class ApkDownloadNotifier {

    /**
     * A fixed id makes every stage replace the same notification instead of adding new ones.
     */
    private static final int NOTIFICATION_ID = 11111;
    //通知更新间隔
    private static final long PROGRESS_INTERVAL_MS = 500;
    private UpdateDownloader downloader;
    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private String apkUrl;
    private String versionName;
    /**
     * Kept as a String: onComplete sends it as a string extra, while onError parses it back to an
     * int, matching how UpdateReceiver reads each action.
     */
    private String versionCode;
    //最后一次通知更新的时间
    private long lastProgressTime;

    public ApkDownloadNotifier(Context context, UpdateDownloader downloader, String
            versionName, String apkUrl, int versionCode) {
        this.context = context;
        this.downloader = downloader;
        this.versionName = versionName;
        this.versionCode = String.valueOf(versionCode);
        this.apkUrl = apkUrl;
        notificationManager = (NotificationManager) this.context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // Must run before notify; on API 26 and above, a notification on channel "1" is only shown
        // once that channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //API 26及以上需要通知渠道
            NotificationChannel channel = new NotificationChannel("1", this.context.getString
                    (R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(this.context, "1");
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
    }

    public void show() {
        builder.setContentTitle(AppUtils.getString2(R.string.app_name));
        builder.setContentText("更新" + context.getString(R.string.app_name) + "到" + versionName);
        builder.setProgress(0, 0, true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // Starts the throttle clock here, so the first determinate progress appears no sooner than
        // 500 ms after show.
        lastProgressTime = System.currentTimeMillis();
        // Replaces any listener on the shared downloader; the download uses whatever save path and
        // name were last set on it.
        downloader.setListener(new NotificationCallback())
                .download(apkUrl);

    }

    /**
     * 下载回调
     */
    private class NotificationCallback implements UpdateDownloader.DownloadListener {


        @Override
        public void onProgress(int progress) {
            // With updates at 0, 300 and 600 ms, the one at 300 is dropped. A final 100 may be
            // dropped too, but onComplete removes the bar anyway.
            if (System.currentTimeMillis() - lastProgressTime >= PROGRESS_INTERVAL_MS) {
                lastProgressTime = System.currentTimeMillis();
                builder.setAutoCancel(false);
                builder.setProgress(100, progress, false);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            }
        }

        @Override
        public void onComplete(String path) {
            Intent intent = new Intent(context, UpdateReceiver.class);
            intent.setAction("download_complete");
            intent.putExtra("download_apk_url", apkUrl);
            intent.putExtra("download_apk_local_path", path);
            intent.putExtra("versionCode", versionCode);

            // FLAG_UPDATE_CURRENT puts this download's extras on an existing matching
            // PendingIntent, so a tap uses the current path.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
                    PendingIntent
                            .FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            builder.setContentText(AppUtils.getString2(R.string.download_complete_tip)).setProgress
                    (0,
                            0, false);
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            builder.setAutoCancel(true);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            // Sent at once as well as attached to the notification, so UpdateReceiver installs
            // without waiting for a tap.
            context.sendBroadcast(intent);
        }

        @Override
        public void onError(String msg) {
            Intent intent = new Intent(context, UpdateReceiver.class);
            intent.setAction("download_retry");
            intent.putExtra("download_apk_url", apkUrl);
            intent.putExtra("download_apk_version", versionName);
            // Sent as an int because the retry branch of UpdateReceiver reads it with getIntExtra.
            intent.putExtra("versionCode", Integer.parseInt(versionCode));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
                    PendingIntent
                            .FLAG_UPDATE_CURRENT);
            builder.setContentText(AppUtils.getString2(R.string.download_error_tip)).setProgress
                    (0,
                            0, false);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(android.R.drawable.stat_notify_error);
            // Auto-cancel removes the notification when it is tapped to retry.
            builder.setAutoCancel(true);

            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }

    }

}
