/*
 * Shows the normal upgrade dialog from a VersionBean passed in the fragment arguments and handles
 * its two buttons. Cancel and OK both notify the listeners registered in UpdateManager. OK then
 * starts the download directly on Wi-Fi, or otherwise replaces this dialog with
 * NonWiFiUpdateDialog using the same arguments. Protected getters and view helpers let subclasses
 * change the texts and hide parts of the layout.
 */
package cn.torvavel.news.update.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torvavel.news.update.R;
import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.VersionBean;
import cn.torvavel.news.update.download.UpdateDownloader;
import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.notify.ApkDownloadNotifier;
import cn.torvavel.news.update.type.UpdateType;

/**
 * 普通升级对话框：版本、更新说明，"更新"在 Wi-Fi 下开始下载，否则先提示流量（NonWiFiUpdateDialog）
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the VersionBean. The dialog must be created with arguments that hold it, as
     * UpdateManager does, or onCreate fails.
     */
    public static final String KEY_UPDATE_INFO = "update_info";

    protected VersionBean updateInfo;
    protected TextView okButton;
    protected TextView messageView;
    private TextView contentView;
    private TextView cancelButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that the getters used by onCreateView already have the version info.
        updateInfo = (VersionBean) getArguments().getSerializable(KEY_UPDATE_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_update_dialog_update, container, false);
        contentView = view.findViewById(R.id.update_content);
        TextView remarkView = view.findViewById(R.id.update_remark);
        messageView = view.findViewById(R.id.update_message);
        okButton = view.findViewById(R.id.update_ok);
        cancelButton = view.findViewById(R.id.update_cancel);
        // The texts come from overridable getters, so a subclass can change them without touching
        // the layout.
        contentView.setText(getContent());
        remarkView.setText(getRemark());
        okButton.setText(getOkText());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the OK button counts as cancel.
        if (v.getId() == R.id.update_ok) {
            onOkClick(v);
        } else {
            // Listeners are told before the dialog is dismissed.
            notifyListeners(UpdateType.NORMAL, R.id.update_cancel);
            dismissAllowingStateLoss();
        }
    }

    public void onOkClick(View v) {
        // Listeners hear the OK click before the network check, whichever path follows.
        notifyListeners(UpdateType.NORMAL, R.id.update_ok);
        if (isWifi()) {
            startDownload();
        } else {
            NonWiFiUpdateDialog dialog = new NonWiFiUpdateDialog();
            // The same arguments and tag are reused, so the follow-up dialog reads the same
            // VersionBean.
            dialog.setArguments(getArguments());
            dialog.show(getFragmentManager(), getTag());
            // dismissAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost of that dismissal not being restored.
            dismissAllowingStateLoss();
        }
    }

    protected String getOkText() {
        return "更新";
    }

    protected String getRemark() {
        return updateInfo.remark;
    }

    protected String getContent() {
        return "发现新版本" + updateInfo.version;
    }

    /**
     * Valid only after onCreateView has set cancelButton.
     */
    protected void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    protected void setExtraViewVisibility(int visibility) {
        contentView.setVisibility(visibility);
    }

    /**
     * 在通知栏下载新版本，下载完成后安装
     */
    protected void startDownload() {
        // Uses the application context because this fragment is dismissed right after the notifier
        // is created.
        new ApkDownloadNotifier(getContext().getApplicationContext(), UpdateDownloader.getInstance(),
                updateInfo.version, updateInfo.pkg_url, updateInfo.version_code).show();
        dismissAllowingStateLoss();
    }

    private void notifyListeners(UpdateType type, int viewId) {
        for (UpdateListener listener : UpdateManager.getInstance().getListeners()) {
            // Every listener receives the same type and view id; this class always passes
            // UpdateType.NORMAL.
            listener.onUpdateAction(type, viewId);
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for a connected Wi-Fi network. A missing service or no active network counts
        // as not Wi-Fi, so the user gets the mobile-data prompt.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
