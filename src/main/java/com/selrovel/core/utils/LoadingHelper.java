/*
 * Shows one loading dialog on the top activity; it can't be cancelled and is held in a single
 * shared field. showLoading closes any earlier dialog before opening a new one. dismiss closes the
 * dialog if it is showing and clears the reference, and the two-argument form also shows a toast.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 顶部页面上的“加载中”提示（带文字），结束时可给出结果提示
 */
public final class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();
    private Dialog dialog;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void showLoading(String text) {
        dismiss(true);
        Activity activity = AppUtils.getTopActivity();
        // Nothing is shown when there is no live top activity, because a dialog needs an activity
        // window; dialog then stays null.
        if (activity == null || activity.isFinishing()) return;
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * @param msg 结果提示，为空不提示
     */
    public void dismiss(boolean success, String msg) {
        dismiss(success);
        // ToastUtils skips null or empty text, which is why an empty msg shows no toast.
        ToastUtils.show(AppUtils.getContext(), msg);
    }

    public void dismiss(boolean success) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
