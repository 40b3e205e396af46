/*
 * Update dialog that can't be dismissed: it is not cancelable and has no cancel button. OK
 * installs an APK already recorded by UpdateManager; otherwise it shows a blocking loading dialog
 * while the shared UpdateDownloader fetches the package, with this dialog as listener. On success
 * it installs, saves the path with the version code, and relabels the button. Each OK press is
 * also reported to registered update listeners as FORCE.
 */
package cn.torvavel.news.update.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.update.R;
import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.download.UpdateDownloader;
import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.type.UpdateType;

import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;
import com.selrovel.core.utils.AppConfig;

/**
 * 强制升级对话框
 */
public class ForceUpdateDialog extends UpdateDialogFragment implements UpdateDownloader.DownloadListener {

    private LoadingIndicatorDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        hideCancelButton();
        return view;
    }

    @Override
    public void onOkClick(View v) {
        startUpdate();
        // A null or empty listener list skips the notification; startUpdate has already run either
        // way.
        if (UpdateManager.getInstance().getListeners() != null && UpdateManager.getInstance().getListeners().size() > 0) {
            for (UpdateListener listener : UpdateManager.getInstance().getListeners()) {
                listener.onUpdateAction(UpdateType.FORCE, R.id.update_ok);
            }
        }
    }

    @Override
    protected String getOkText() {
        return "更新";
    }

    protected void startUpdate() {
        // An empty result means no downloaded APK is recorded, so the package is downloaded
        // instead.
        String apkPathForInstall = UpdateManager.getInstance().getApkPath(UpdateManager.getInstance().getDownloadedApk(getContext()));
        if (!TextUtils.isEmpty(apkPathForInstall)) {
            okButton.setText("安装");
            UpdateManager.installApk(getContext(), apkPathForInstall);
        } else {
            okButton.setText("更新");
            loadingDialog = new LoadingIndicatorDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // Replaces the shared downloader's listener and uses its current save path and name,
            // falling back to the default directory and the URL's last segment.
            UpdateDownloader.getInstance()
                    .setListener(this)
                    .download(updateInfo.pkg_url);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onComplete(String path) {
        UpdateManager.installApk(getContext(), path);
        //拼接版本号
        String finalFilePath = null;
        try {
            // Saves the path with the version code attached, in the same form UpdateReceiver
            // saves, so later checks can match the file to a version.
            finalFilePath = Uri.parse(path).buildUpon().appendQueryParameter("versionCode", String.valueOf(updateInfo.version_code)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConfig.get().saveApkUri(finalFilePath);
        // loadingDialog is created in startUpdate before the download begins, so it exists when
        // this callback arrives.
        loadingDialog.dismiss();

        okButton.setEnabled(true);
        okButton.setText("安装");
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        // The dialog stays open and cannot be cancelled, so the user can only press OK again,
        // which runs startUpdate and tries the download again.
        messageView.setText("更新失败,请稍后再试");
        messageView.setVisibility(View.VISIBLE);
    }

}
