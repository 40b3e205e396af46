/*
 * Makes every subclass's dialog sit at the bottom of the screen at full width and content height.
 */
package com.selrovel.core.ui.UmengUtils;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的对话框：子类在 onCreateDialog 里给出对话框，显示时贴底、占满宽度
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Done in onStart, after super.onStart has shown the dialog and its window exists. The
            // null checks skip a fragment that has no dialog.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
