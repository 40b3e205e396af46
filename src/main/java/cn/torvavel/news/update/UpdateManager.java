/*
 * Decides whether to show an upgrade dialog, and which one, for the latest version info. It also
 * keeps the listeners that the dialogs notify on button clicks. showUpdateDialog compares
 * version_code with the installed version, picks ForceUpdateDialog, PreloadUpdateDialog or
 * UpdateDialogFragment, and passes the VersionBean as a fragment argument. A preloaded package is
 * recognized from a URI saved in AppConfig: its versionCode query must be newer than the app, and
 * its file must exist.
 */
package cn.torvavel.news.update;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.ui.ForceUpdateDialog;
import cn.torvavel.news.update.ui.PreloadUpdateDialog;
import cn.torvavel.news.update.ui.UpdateDialogFragment;

import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 版本升级：按最新版本信息弹出升级对话框（强制 / 已预下载 / 普通），并分发对话框按钮点击
 */
public class UpdateManager {

    private static final String DIALOG_TAG = "update_dialog";

    /**
     * volatile, combined with the double-checked lock in getInstance, ensures only one instance is
     * created and that other threads see it fully constructed.
     */
    private static volatile UpdateManager instance;

    /**
     * A plain, unsynchronized ArrayList that UpdateDialogFragment iterates directly. A listener
     * that registers or unregisters inside onUpdateAction therefore changes the list during that
     * iteration.
     */
    private final List<UpdateListener> listeners = new ArrayList<>();

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) instance = new UpdateManager();
            }
        }
        return instance;
    }

    public void register(UpdateListener listener) {
        // Null and duplicate listeners (by equals) are ignored, so each listener is notified once
        // per click.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(UpdateListener listener) {
        listeners.remove(listener);
    }

    public List<UpdateListener> getListeners() {
        // Returns the live list, not a copy.
        return listeners;
    }

    /**
     * 有比当前应用新的版本时弹出升级对话框
     */
    public void showUpdateDialog(AppCompatActivity activity, VersionBean versionBean) {
        // An equal or older version does nothing: with 120 installed and a version_code of 120, no
        // dialog is shown.
        if (activity == null || versionBean == null
                || versionBean.version_code <= AppInfoUtils.getVersionCode()) {
            return;
        }
        UpdateDialogFragment dialog;
        Uri apk = getDownloadedApk(activity);
        // A forced upgrade takes priority over a preloaded package.
        if (versionBean.force_upgraded) {
            dialog = new ForceUpdateDialog();
        } else if (apk != null && String.valueOf(versionBean.version_code).equals(apk.getQueryParameter("versionCode"))) {
            dialog = new PreloadUpdateDialog();
        } else {
            dialog = new UpdateDialogFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable(UpdateDialogFragment.KEY_UPDATE_INFO, versionBean);
        dialog.setArguments(args);
        // The fixed tag is picked up by UpdateDialogFragment through getTag() and reused for its
        // follow-up dialog.
        dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 预下载的安装包（AppConfig 中存的 "路径?versionCode=版本号"）；没有、不比当前应用新或文件已不在时为 null
     */
    public Uri getDownloadedApk(Context context) {
        String saved = AppConfig.get().getPreloadApkUri();
        if (TextUtils.isEmpty(saved)) return null;
        Uri uri = Uri.parse(saved);
        String versionCode = uri.getQueryParameter("versionCode");
        // Rejects a missing or non-numeric versionCode, a version not newer than the installed
        // one, and a path whose file no longer exists. For example, a saved path?versionCode=119
        // with 120 installed returns null.
        if (TextUtils.isEmpty(versionCode) || !TextUtils.isDigitsOnly(versionCode)
                || Integer.parseInt(versionCode) <= AppInfoUtils.getVersionCode()
                || uri.getPath() == null || !new File(uri.getPath()).exists()) {
            return null;
        }
        return uri;
    }

    /**
     * 安装包的文件路径，没有时为 ""
     */
    public String getApkPath(Uri apk) {
        // Pairs with installApk, which does nothing for an empty path.
        return apk == null ? "" : apk.getPath();
    }

    public static void installApk(Context context, String path) {
        // A null or empty path returns without installing; the file itself is not checked here.
        if (TextUtils.isEmpty(path)) return;
        AppInfoUtils.installApk(new File(path));
    }
}
