/*
 * Binds a CommentWindowDialog to its layout with ButterKnife. The constructor finds four views by
 * id, stores them in the dialog's fields, and sends clicks on the send and close icons to the
 * dialog's onClick. unbind reverses this by nulling those fields and removing the listeners, and
 * it works only once per binding.
 */
package com.selrovel.core.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class CommentWindowDialog_ViewBinding implements Unbinder {
    private CommentWindowDialog target;

    /**
     * Keeps the send icon so unbind can remove its listener; the next field does the same for the
     * close icon, which the dialog has no field for.
     */
    private View view2131558592;
    private View view2131558590;

    @UiThread
    public CommentWindowDialog_ViewBinding(final CommentWindowDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.iv_send_comment, "field 'ivSendComment' and method 'onClick'");
        target.ivSendComment = Utils.castView(view, R.id.iv_send_comment, "field 'ivSendComment'", ImageView.class);
        view2131558592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.mTvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'mTvReplay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_window, "method 'onClick'");
        view2131558590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentWindowDialog target = this.target;
        // Because target is cleared on the first call, a second unbind throws rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSendComment = null;
        target.etInputComment = null;
        target.tvCommentNum = null;
        target.mTvReplay = null;

        // Removing the listeners stops the views keeping the dialog reachable through the
        // anonymous classes.
        view2131558592.setOnClickListener(null);
        view2131558592 = null;
        view2131558590.setOnClickListener(null);
        view2131558590 = null;
    }
}
