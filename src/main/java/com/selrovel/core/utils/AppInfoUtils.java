/*
 * Reads package version data and device ids and starts the system installer for an APK, all
 * through the application context from AppUtils. Device identity falls back step by step: getIdfa
 * returns getDeviceId, which uses ANDROID_ID and, when that is empty, a random UUID that
 * getUniqueUUID saves in KeyValueStore the first time.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.selrovel.core.storage.KeyValueStore;

import java.io.File;
import java.util.UUID;

/**
 * 应用和设备信息
 */
public class AppInfoUtils {

    private static final String KEY_UNIQUE_UUID = "app_unique_uuid";

    /**
     * Returns null instead of throwing when the app's own package is not found; the callers turn
     * that into 0 or an empty version name.
     */
    private static PackageInfo packageInfo() {
        Context context = AppUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * 本机安装后第一次取时生成，之后不变
     */
    public static String getUniqueUUID() {
        KeyValueStore store = KeyValueStore.getInstance();
        String uuid = store.getString(KEY_UNIQUE_UUID, null);
        // A missing or empty stored value produces a new UUID, which is saved so that later calls
        // get the same one.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            store.put(KEY_UNIQUE_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * 设备ID（ANDROID_ID，取不到时用 getUniqueUUID）
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUniqueUUID() : id;
    }

    /**
     * 广告标识，Android 上即设备ID
     */
    public static String getIdfa() {
        return getDeviceId();
    }

    public static boolean isAppInstalled(String packageName) {
        // A successful lookup means the package is installed; NameNotFoundException is the "not
        // installed" answer.
        try {
            AppUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Android 7 起只能把 content:// 交给安装器（FileProvider），并授予读权限
     */
    public static void installApk(File apk) {
        Context context = AppUtils.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // package name + ".fileprovider" is declared and covers the file's directory.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from an application context; the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
