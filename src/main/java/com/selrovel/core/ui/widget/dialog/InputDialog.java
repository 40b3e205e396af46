/*
 * Shows a centered modal dialog with a title, a text field and OK and close buttons. The
 * constructor inflates the layout and wires both buttons, so the chainable setters can change the
 * title, hint, button text, close-button visibility and listener before the dialog is shown.
 * onCreate then attaches the inflated view and sizes the window. OK passes the trimmed, non-empty
 * text to OnInputLisenter.onOK and dismisses the dialog, while close calls onCancel and dismisses
 * it.
 */
package com.selrovel.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.utils.AppUtils;

public class InputDialog extends Dialog {
    private Context mContext;
    private TextView tv_title;
    private ImageView button_close;
    private Button button_ok;
    private EditText et_mobile;
    private OnInputLisenter mListener;
    private View view;

    public InputDialog(Context context) {
        super(context, R.style.confirm_dialog);
        mContext = context;
        // Inflating here rather than in onCreate means the views already exist when the setters
        // run.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) {
            setContentView(view);
            // configDialog runs only after a content view has been set.
            configDialog();
        }
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_core_dialog_input_layout, null);
        tv_title = (TextView) view.findViewById(R.id.tv_input_title);
        et_mobile = (EditText) view.findViewById(R.id.et_input_mobile);
        button_close = (ImageView) view.findViewById(R.id.btn_dialog_close);
        button_ok = (Button) view.findViewById(R.id.btn_input_ok);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (mListener != null)
                    mListener.onCancel();
                InputDialog.this.dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_mobile.getText().toString().trim();
                // Blank or whitespace-only input is ignored: no callback is made and the dialog
                // stays open.
                if (!str.equals("")) {
                    if (mListener != null)
                        mListener.onOK(str);
                    InputDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * A null or empty title hides the title view; a later non-empty title sets the text but does
     * not make the view visible again.
     */
    public InputDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null or empty hint leaves the layout's own hint in place.
     */
    public InputDialog setHint(String hintStr) {
        if (!TextUtils.isEmpty(hintStr)) {
            et_mobile.setHint(hintStr);
        }
        return this;
    }

    /**
     * A null or empty text leaves the layout's own button label in place.
     */
    public InputDialog setButtonOKText(String text) {
        if (!TextUtils.isEmpty(text)) {
            button_ok.setText(text);
        }
        return this;
    }

    public InputDialog setButtonCloseVisibility(int visibility) {
        button_close.setVisibility(visibility);
        return this;
    }

    public InputDialog setInputListener(OnInputLisenter mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface OnInputLisenter {
        void onOK(String input);

        void onCancel();
    }

    private void configDialog() {
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is five sixths of the screen's shorter side in integer math, e.g. 1080 * 5 / 6 =
        // 900 px.
        attributes.width = AppUtils.getScreenShortSide() * 5 / 6;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // The window resizes when the soft keyboard opens, so the field and OK button stay
        // reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
