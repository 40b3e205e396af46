/*
 * Handles the two broadcasts from ApkDownloadNotifier. "download_complete" saves the downloaded
 * path, with the version code as a query parameter, in AppConfig and starts installing the plain
 * path. "download_retry" points the shared UpdateDownloader at the public Downloads directory with
 * the app name as the file name, then starts a new download that shows its own notification.
 */
package cn.torvavel.news.update.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import cn.torvavel.news.update.R;
import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.download.UpdateDownloader;

import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

public class UpdateReceiver extends BroadcastReceiver {


    private UpdateDownloader downloader;


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("download_complete".equals(intent.getAction())) {
            String pathUri = intent.getStringExtra("download_apk_local_path");
            String versionCode = intent.getStringExtra("versionCode");
            String finalFilePath = null;
            //拼接版本号
            try {
                // For a path "/x/News.apk" with code 25 this gives "/x/News.apk?versionCode=25";
                // if building fails, null is saved.
                finalFilePath = Uri.parse(pathUri).buildUpon().appendQueryParameter("versionCode", String.valueOf(versionCode)).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppConfig.get().saveApkUri(finalFilePath);
            UpdateManager.installApk(context, pathUri);
        } else if ("download_retry".equals(intent.getAction())) {
            String url = intent.getStringExtra("download_apk_url");
            String version = intent.getStringExtra("download_apk_version");
            // Falls back to 0 when the extra is absent.
            int versionCodeInt = intent.getIntExtra("versionCode", 0);
            // These setters change the shared instance, so this path and name also apply to any
            // later download that doesn't reset them.
            downloader = UpdateDownloader.getInstance()
                    .setSavePath(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DOWNLOADS).getPath())
                    .setFileName(AppUtils.getString2(R.string.app_name) + ".apk");
            new ApkDownloadNotifier(context, downloader, version, url,
                    versionCodeInt).show();

        }
    }

}
