/*
 * Final step of password recovery. It takes the phone number and SMS code passed in by the
 * previous screen, asks for a new password, and submits all three through ResetPasswordTask. On
 * success it returns RESULT_OK with the phone number under LoginParams.accountId, which
 * ZBResetPWSmsLogin then passes back to its own caller.
 */
package com.torvavel.news.login.zbtxz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.utils.ToastUtils;
import com.torvavel.news.login.R;
import com.torvavel.news.login.constant.LoginParams;
import com.torvavel.news.login.task.ResetPasswordTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 找回密码：设置新密码，成功后带回账号到登录页
 */
public class ZBResetNewPassWord extends BaseActivity {

    TextView tvTip;
    EditText etPasswordText;
    ImageView ivSee;
    TextView btConfirm;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the view bindings.
     */
    private Unbinder unbinder;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_reset_new_password);
        unbinder = ButterKnife.bind(this);
        // Phone number from the previous screen; it is shown in the tip and sent unchanged with
        // the reset request.
        mobile = getIntent().getStringExtra(LoginParams.accountId);
        tvTip.setText(getString(R.string.login_new_password_tip, mobile));
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_reset_password)).getView();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_see) {
            ZBRegisterActivity.togglePassword(etPasswordText, ivSee);
        } else if (view.getId() == R.id.bt_confirm) {
            // The password is not trimmed, so spaces are sent as typed; only a fully empty field
            // is refused, and then no request is made.
            String password = etPasswordText.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(this, getString(R.string.login_input_account_password));
                return;
            }
            // Arguments go in the order phone number, verification code, new password; the code
            // comes from the "verification_code" extra that ZBResetPWSmsLogin puts in.
            new ResetPasswordTask(new EmptyCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    ToastUtils.show(ZBResetNewPassWord.this, getString(R.string.login_reset_success));
                    // The caller gets the phone number back so it can fill in the account.
                    setResult(RESULT_OK, new Intent().putExtra(LoginParams.accountId, mobile));
                    finish();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(ZBResetNewPassWord.this, errMsg);
                }
            }).setTag(this).exe(mobile, getIntent().getStringExtra("verification_code"), password);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
