/*
 * Update prompt for a non-Wi-Fi connection: it hides the extra view and shows a remark about data
 * charges. OK starts the download through the base class's startDownload, then reports the press
 * to each registered update listener as NON_WIFI.
 */
package cn.torvavel.news.update.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.update.R;
import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.type.UpdateType;

/**
 * 非Wi-Fi网络下的升级提示对话框
 */
public class NonWiFiUpdateDialog extends UpdateDialogFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setExtraViewVisibility(View.GONE);
        return view;
    }

    @Override
    protected String getRemark() {
        return "您正在使用非Wi-Fi网络，更新版本可能产生超额流量费用";
    }

    @Override
    protected String getOkText() {
        return "继续更新";
    }


    @Override
    public void onOkClick(View v) {
        startDownload();
        // A null or empty listener list skips the notification; the download has already started.
        if (UpdateManager.getInstance().getListeners() != null && UpdateManager.getInstance().getListeners().size() > 0) {
            for (UpdateListener listener : UpdateManager.getInstance().getListeners()) {
                listener.onUpdateAction(UpdateType.NON_WIFI, R.id.update_ok);
            }
        }
    }

}
