/*
 * Shows a bottom dialog with save and cancel entries. A tap on either one closes the dialog, and
 * only save calls the registered OnSaveListener.
 */
package com.selrovel.core.utils.webjs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.R;
import com.selrovel.core.R2;
import com.selrovel.core.ui.UmengUtils.BaseBottomDialogFragment;

public class BottomSaveDialogFragment extends BaseBottomDialogFragment {
    private AlertDialog dialog;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    private OnSaveListener saveListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated and bound before create, so tvSave and tvCancel are set and their
        // clicks already go to onClick when the dialog first shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
        View view = View.inflate(getContext(), R.layout.module_core_bottom_save, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @OnClick({R2.id.tv_save, R2.id.tv_cancel})
    public void onClick(View v) {
        // The dialog closes whatever was tapped and whether or not a listener exists, so cancel
        // needs no branch of its own.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (saveListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_save) {
            saveListener.onSave();
        }
    }

    /**
     * The listener is read when a click happens, so it can be set after the dialog is shown; null
     * means the taps only close the dialog.
     */
    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnSaveListener {
        void onSave();
    }

}
