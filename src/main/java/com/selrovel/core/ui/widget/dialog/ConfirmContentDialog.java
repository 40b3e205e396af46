/*
 * Collects dialog text through chained setters, then shows a native AlertDialog for the web page.
 * The button pressed is forwarded to WebJsCallback together with the dialog type. Choice 1 is the
 * positive button and choice 2 the negative one; an empty or null label leaves that button out.
 */
package com.selrovel.core.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrovel.core.utils.webjs.WebJsCallback;

/**
 * 网页要求的确认弹窗：标题、内容、一到两个选项；所选项（"1"/"2"）连同弹窗类型回传给网页
 */
public class ConfirmContentDialog {

    private final Context context;
    private final WebJsCallback callback;
    private final String type;
    /**
     * Read inside the posted runnable on the main thread, not at the moment show() is called.
     */
    private String title, content, choose1, choose2;

    public ConfirmContentDialog(Context context, WebJsCallback callback, String type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    public ConfirmContentDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmContentDialog setChoose1(String choose1) {
        this.choose1 = choose1;
        return this;
    }

    public ConfirmContentDialog setChoose2(String choose2) {
        this.choose2 = choose2;
        return this;
    }

    /** 网页脚本的调用来自后台线程，弹窗放到主线程显示 */
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content);
                if (!TextUtils.isEmpty(choose1)) builder.setPositiveButton(choose1, answer("1"));
                // With neither label set, the dialog has no buttons, and closing it sends nothing
                // back.
                if (!TextUtils.isEmpty(choose2)) builder.setNegativeButton(choose2, answer("2"));
                builder.show();
            }
        });
    }

    private DialogInterface.OnClickListener answer(final String choice) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null callback, the buttons just close the dialog.
                if (callback != null) callback.callback_ltj_js_showAlert(type, choice);
            }
        };
    }
}
