/*
 * Untitled dialog showing only a spinner on a transparent window background. Outside touches do
 * not dismiss it, and finish() closes it only while it is showing and its activity is not
 * destroyed.
 */
package com.selrovel.core.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 加载中的转圈对话框
 */
public class LoadingIndicatorDialog extends Dialog {

    private final Activity activity;

    public LoadingIndicatorDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭（所在页面已销毁时不再操作窗口）
     */
    public void finish() {
        if (isShowing() && !activity.isDestroyed()) {
            dismiss();
        }
    }
}
