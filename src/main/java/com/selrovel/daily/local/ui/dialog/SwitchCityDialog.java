/*
 * A two-button message dialog whose content view is inflated in the constructor, so the fluent
 * text setters work before the dialog is shown. onCreate attaches that view and sizes the window.
 * A click on either button goes to the registered ClickListener, if one is set, and then dismisses
 * the dialog.
 */
package com.selrovel.daily.local.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.local.R;

public class SwitchCityDialog extends AlertDialog implements View.OnClickListener {
    TextView messageView;
    Button leftButton;
    Button rightButton;

    private SwitchCityDialog.ClickListener clickListener;
    View contentView;

    TextView titleView;

    public SwitchCityDialog(@NonNull Context context) {
        // The base dialog theme is used here, but setupWindow later replaces the window background
        // and width, so the theme alone does not decide how the dialog looks.
        super(context, android.R.style.Theme_Dialog);
        initViews();
    }

    private void initViews() {
        // With a null parent the root's layout_* attributes are ignored, so the dialog's width is
        // set in setupWindow instead.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.module_local_layout_dialog_switch_city, null);
        messageView = (TextView) contentView.findViewById(R.id.tv_message);
        leftButton = (Button) contentView.findViewById(R.id.btn_left);
        rightButton = (Button) contentView.findViewById(R.id.btn_right);

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setClickListener(SwitchCityDialog.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SwitchCityDialog setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
        // Returning this lets calls be chained, for example
        // setMessage(...).setLeftText(...).setRightText(...).
        return this;
    }


    public SwitchCityDialog setLeftText(String text) {
        // The views exist from construction onward, so texts set before show() are kept and appear
        // when onCreate attaches contentView.
        if (leftButton != null) {
            leftButton.setText(text);
        }
        return this;
    }


    public SwitchCityDialog setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
        return this;
    }


    public SwitchCityDialog setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view attached here is the one inflated in the constructor, so texts set earlier
        // through the setters are already in place.
        setContentView(contentView);
        setupWindow();
    }

    private void setupWindow() {
        // Taps outside the dialog do not close it. Only the two buttons, through onClick, dismiss
        // it from this class.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // The width is five sixths of the screen's shorter side, so it is the same in portrait and
        // landscape. For example, a short side of 1080 px gives 1080 * 5 / 6 = 900 px.
        params.width = AppUtils.getScreenShortSide() * 5 / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // The window background is transparent, so only the background drawn by the inflated
        // layout is visible around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            if (clickListener != null) {
                clickListener.onLeftClick(v);
            }
        } else if (v.getId() == R.id.btn_right) {
            if (clickListener != null) {
                clickListener.onRightClick(v);
            }
        }
        // The dialog is dismissed after every button click, whether or not a listener is
        // registered.
        dismiss();
    }

    /**
     * This callback receives the clicked button, and the dialog closes right after the callback
     * returns.
     */
    public interface ClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
