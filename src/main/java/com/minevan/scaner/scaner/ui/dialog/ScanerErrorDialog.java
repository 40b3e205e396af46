/*
 * Shows a fixed-width error dialog with a single OK button; pressing the button calls the optional
 * listener and then dismisses the dialog. The content view is inflated in the constructor so the
 * button exists before onCreate, which attaches the view and then sizes and centres the window
 * over a transparent background.
 */
package com.minevan.scaner.scaner.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.minevan.scaner.scaner.R;

public class ScanerErrorDialog extends AlertDialog implements View.OnClickListener {
    private View contentView;
    private Button okButton;
    private ConfirmListener clickListener;

    public ScanerErrorDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }


    public interface ConfirmListener{
        void onConfirm(View v);
    }

    public void setClickListener(ConfirmListener listener){
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        initWindow();
    }

    private void initWindow(){
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed, while the height follows the content.
        params.width = dpToPx(170);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private int dpToPx(float dp) {
        float dpi = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 170 dp at density 2.0 gives 340.5, which is cast to 340.
        return (int) (dp * dpi + 0.5F);
    }

    private void initView(){
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.module_scaner_dialog_scaner_error,null);
        okButton = (Button) contentView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs only for the OK button and only if one is set; the dialog is dismissed
        // for any clicked view.
        if(v.getId()==R.id.btn_ok && clickListener!=null){
            clickListener.onConfirm(v);
        }
        this.dismiss();
    }
}
