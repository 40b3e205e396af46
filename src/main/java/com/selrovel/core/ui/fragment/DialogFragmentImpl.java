/*
 * Lets a host build the dialog each time onCreateDialog runs, including after recreation, because
 * the host is looked up anew each time rather than stored.
 */
package com.selrovel.core.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * 对话框由宿主（目标 Fragment、父 Fragment 或 Activity，实现 DialogCallback）创建，旋转屏幕等重建后仍能恢复
 */
public class DialogFragmentImpl extends DialogFragment {

    public interface DialogCallback {
        /**
         * @param requestCode 目标请求码（setTargetFragment 所给，默认 0）
         */
        Dialog createDialog(Bundle savedInstanceState, int requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Lookup order is target fragment, else parent fragment, else activity. If none implements
        // DialogCallback, the plain DialogFragment dialog is used.
        Fragment target = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
        if (target instanceof DialogCallback) {
            return ((DialogCallback) target).createDialog(savedInstanceState, getTargetRequestCode());
        }
        if (getActivity() instanceof DialogCallback) {
            return ((DialogCallback) getActivity()).createDialog(savedInstanceState, getTargetRequestCode());
        }
        return super.onCreateDialog(savedInstanceState);
    }
}
