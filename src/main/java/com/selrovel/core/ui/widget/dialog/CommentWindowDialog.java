/*
 * Dialog fragment with a comment input for a web page. It is built from a CommentDialogBean that
 * gives the commented object, an optional parent comment and the web view to answer. The view
 * keeps a running length counter against a 500-character limit and shows a reply-to label when a
 * parent id is set. Sending trims the text, rejects empty or over-long input, and posts it through
 * CommentCreateRequest. The web view then receives SUCCESS or FAIL with the content as JSON, and
 * only success closes the dialog.
 */
package com.selrovel.core.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.api.request.CommentCreateRequest;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.domain.base.BaseData;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 网页里的评论输入框：发表到 /api/comment/create，结果（JSON）回传给网页
 */
public class CommentWindowDialog extends DialogFragment {

    private static final int MAX_LENGTH = 500;

    /**
     * Expected to be filled by ButterKnife.bind in onCreateView before any of them is read.
     */
    ImageView ivSendComment;
    EditText etInputComment;
    TextView tvCommentNum;
    TextView mTvReplay;

    private CommentDialogBean bean;
    private Unbinder unbinder;

    public static CommentWindowDialog newInstance(CommentDialogBean bean) {
        CommentWindowDialog dialog = new CommentWindowDialog();
        // Held only in this field, not in the arguments. When the bean is null, no reply label is
        // shown and sending returns early.
        dialog.bean = bean;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_core_dialog_comment_window, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvCommentNum.setText("0/" + MAX_LENGTH);
        if (bean != null && bean.getParentId() != null) {
            mTvReplay.setText("回复 " + bean.getParentNickName());
        }
        etInputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters before trimming, so the counter can read higher than the
                // length checked on send.
                tvCommentNum.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        return view;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_window) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.iv_send_comment) {
            final String content = etInputComment.getText().toString().trim();
            // Length is checked after trimming: 502 characters that end in two spaces pass as 500.
            if (TextUtils.isEmpty(content) || content.length() > MAX_LENGTH || bean == null) return;
            // The request is tagged with this fragment. It sends the object id, the content, the
            // parent id (or an empty string for a top-level comment) and an empty last argument.
            new CommentCreateRequest(new EmptyLifecycleCallback<BaseData>() {
                @Override
                public void onSuccess(BaseData data) {
                    reply("SUCCESS", content);
                    dismissAllowingStateLoss();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    super.onError(errMsg, errCode);
                    ToastUtils.show(AppUtils.getContext(), errMsg);
                    // On failure the dialog stays open for another try, and the web page still
                    // receives FAIL.
                    reply("FAIL", content);
                }
            }).setTag(this).exe(bean.getObjectID(), content, bean.getParentId() != null ? bean.getParentId() : "", "");
        }
    }

    private void reply(String status, String content) {
        // Without a web view nothing can receive the result, so it is dropped.
        if (bean.getWebView() == null) return;
        Map<String, String> result = new HashMap<>();
        result.put("status", status);
        result.put("content", content);
        // The page receives JSON such as {"status":"SUCCESS","content":"..."}; the key order
        // depends on the HashMap.
        bean.getWebView().callback_ltj_js_inputComment(JsonUtils.toJson(result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
