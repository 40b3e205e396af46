/*
 * Mobile verification screen. The user enters a number, asks for an SMS code, then confirms it
 * with ValidateCodeTask. On success the returned ZBLoginBean replaces the stored login, the
 * validated flag is set, and the number goes back under "MOBILE" with RESULT_OK. onDestroy reports
 * the flag to CommentLoginGuard only when the launching intent has is_comment_activity set to
 * true.
 */
package com.torvavel.news.login.zbtxz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovel.core.api.CommentLoginGuard;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.utils.ToastUtils;
import com.torvavel.news.login.R;
import com.torvavel.news.login.task.SendValidateCodeTask;
import com.torvavel.news.login.task.ValidateCodeTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 手机号验证（绑定手机号）：评论前要求验证时由 CommentLoginGuard 打开（extra is_comment_activity），
 * 关闭时告诉它验证是否成功
 */
public class ZBMobileValidateActivity extends BaseActivity {

    EditText dtAccountText;
    EditText etSmsText;
    TextView tvTerification;
    TextView btConfirm;
    TextView mTvTitle;

    private Unbinder unbinder;
    private boolean validated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_mobile_validate);
        unbinder = ButterKnife.bind(this);
        mTvTitle.setText(R.string.login_validate_title);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_validate)).getView();
    }

    /**
     * An empty trimmed number stops both the send-code and the confirm buttons before any request
     * is made.
     */
    public void onClick(View view) {
        String mobile = dtAccountText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, getString(R.string.login_input_mobile));
            return;
        }
        if (view.getId() == R.id.tv_sms_verification) {
            sendCode(this, mobile);
        } else if (view.getId() == R.id.bt_confirm) {
            // The code field is trimmed but not checked for emptiness before it is sent.
            new ValidateCodeTask(new EmptyCallback<ZBLoginBean>() {
                @Override
                public void onSuccess(ZBLoginBean data) {
                    UserBiz.get().setZBLoginBean(data);
                    // validated is set before finish so onDestroy reports true; closing any other
                    // way reports the default false.
                    validated = true;
                    setResult(RESULT_OK, new Intent().putExtra("MOBILE", mobile));
                    finish();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(ZBMobileValidateActivity.this, errMsg);
                }
            }).setTag(this).exe(mobile, etSmsText.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Reporting from onDestroy means the guard hears back on every close, back press included.
        if (getIntent().getBooleanExtra("is_comment_activity", false)) {
            CommentLoginGuard.getInstance().onValidated(validated);
        }
    }

    /**
     * 发送短信验证码，结果以提示告知
     */
    static void sendCode(final Context context, String mobile) {
        // Static and package-visible; the given context serves for both the toasts and the request
        // tag, and the success toast puts the mobile number into a format string.
        new SendValidateCodeTask(new EmptyCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtils.show(context, context.getString(R.string.login_code_sent, mobile));
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(context, errMsg);
            }
        }).setTag(context).exe(mobile);
    }
}
