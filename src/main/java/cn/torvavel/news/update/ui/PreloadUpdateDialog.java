/*
 * Prompt shown when the new version is already downloaded: OK installs the APK whose path
 * UpdateManager gets from the recorded download, and the text names the new version.
 */
package cn.torvavel.news.update.ui;

import android.view.View;

import cn.torvavel.news.update.UpdateManager;

/**
 * 已预下载新版本时的安装对话框
 */
public class PreloadUpdateDialog extends UpdateDialogFragment {


    @Override
    protected String getOkText() {
        return "安装";
    }


    @Override
    public void onOkClick(View v) {
        installLatest();
    }

    private void installLatest() {
        String path = UpdateManager.getInstance().getApkPath(UpdateManager.getInstance().getDownloadedApk(getContext()));
        UpdateManager.installApk(getContext(), path);
    }

    @Override
    protected String getContent() {
        return "已在WIFI下为您预下载了最新版本" + updateInfo.version + "(版本号),是否立即更新?";
    }

}
