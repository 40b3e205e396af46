/*
 * Bottom sheet shown after a long press on a web image. The caller sets the activity and picScan,
 * then calls show with the decoded text or the image address. onCreateDialog shows the scan row or
 * the save row. onClick dismisses the sheet, then opens or toasts the text, or downloads the
 * image.
 */
package com.selrovel.core.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.BaseBottomDialogFragment;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ImageDownloader;
import com.selrovel.core.utils.ImageLoadScheduler;
import com.selrovel.core.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * 长按网页图片后的底部菜单：识别图中二维码（图里有码时）、保存图片、取消
 */
public class ScanerBottomFragment extends BaseBottomDialogFragment {

    TextView tvScanerImg;
    TextView tvSaveImg;
    TextView tvCancel;
    LinearLayout lyScaner;

    /**
     * These are held only in fields set by the setters, so they must be set before show. They are
     * not restored if the system recreates the fragment.
     */
    private AppCompatActivity activity;
    private Activity sourceActivity;
    private boolean picScan;
    /** 识别出的内容（picScan 时），否则为图片地址 */
    private String resultCode;

    public static ScanerBottomFragment newInstance() {
        return new ScanerBottomFragment();
    }

    public ScanerBottomFragment setActivity(AppCompatActivity activity) {
        this.activity = activity;
        return this;
    }

    public ScanerBottomFragment setPicScan(boolean picScan) {
        this.picScan = picScan;
        return this;
    }

    public ScanerBottomFragment setSourceActivity(Activity sourceActivity) {
        this.sourceActivity = sourceActivity;
        return this;
    }

    public void show(String resultCode) {
        this.resultCode = resultCode;
        // Nothing is shown when no activity was set or it is finishing. commitAllowingStateLoss
        // lets show run even after state has been saved.
        if (activity != null && !activity.isFinishing()) {
            activity.getSupportFragmentManager().beginTransaction().add(this, "ScanerBottomFragment")
                    .commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.module_core_fragment_scaner_bottom, null);
        ButterKnife.bind(this, view);
        // The rows are exclusive: scan only when picScan is set, save only otherwise.
        lyScaner.setVisibility(picScan ? View.VISIBLE : View.GONE);
        tvSaveImg.setVisibility(picScan ? View.GONE : View.VISIBLE);
        return new AlertDialog.Builder(getContext(), R.style.BottomDialog).setView(view).create();
    }

    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_scaner_img) {
            // 识别结果是链接时打开，否则显示文字
            if (!Router.with(sourceActivity != null ? sourceActivity : activity).to(resultCode)) {
                // Reached when Router.to returned false, meaning no page in this app claims the
                // text and it is not an http(s) link, so the raw text is shown.
                ToastUtils.show(AppUtils.getContext(), resultCode);
            }
        } else if (v.getId() == R.id.tv_save_img) {
            // Downloads resultCode, here the image address, through the shared scheduler. Progress
            // is ignored, and the outcome is toasted with the application context because this
            // dialog is already dismissed.
            ImageDownloader.get().setScheduler(ImageLoadScheduler.get())
                    .setLoadCallback(new ImageDownloader.LoadCallback() {
                        @Override
                        public void onLoading(int progress) {
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            ToastUtils.show(AppUtils.getContext(), "图片已保存到" + filePath);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(AppUtils.getContext(), "保存失败");
                        }
                    }).download(resultCode);
        }
    }
}
