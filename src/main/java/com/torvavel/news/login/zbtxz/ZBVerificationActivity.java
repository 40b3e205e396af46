/*
 * Last step of registration. It receives the phone number and chosen password as extras, says that
 * a code was sent to that number, and lets the user ask for it again. On register it sends the
 * number, password and typed code through RegisterTask. A success is treated as a login through
 * LoginActivity.onLoginSuccess; a failure only shows the server message.
 */
package com.torvavel.news.login.zbtxz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.utils.ToastUtils;
import com.torvavel.news.login.LoginActivity;
import com.torvavel.news.login.R;
import com.torvavel.news.login.constant.LoginParams;
import com.torvavel.news.login.task.RegisterTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 注册：填写发到手机的验证码，注册成功即登录
 */
public class ZBVerificationActivity extends BaseActivity {

    TextView dtAccountText;
    EditText etSmsCode;
    TextView tvResend;
    TextView btRegister;
    TextView tvNotify;

    private Unbinder unbinder;
    private String mobile;
    /**
     * Password from the previous screen, held only to send with the code and never shown.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verification);
        unbinder = ButterKnife.bind(this);
        mobile = getIntent().getStringExtra(LoginParams.accountId);
        password = getIntent().getStringExtra(LoginParams.password);
        // dtAccountText is a TextView here, so the number is shown but cannot be changed on this
        // screen.
        dtAccountText.setText(mobile);
        tvNotify.setText(getString(R.string.login_code_sent, mobile));
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_register)).getView();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_resend) {
            // Resending uses the number fixed at creation, not any user input.
            ZBMobileValidateActivity.sendCode(this, mobile);
        } else if (view.getId() == R.id.bt_register) {
            String code = etSmsCode.getText().toString().trim();
            // A blank or space-only code is refused after trimming, and no request is made.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(this, getString(R.string.login_input_code));
                return;
            }
            // Argument order is phone number, password, code.
            new RegisterTask(new EmptyCallback<ZBLoginBean>() {
                @Override
                public void onSuccess(ZBLoginBean data) {
                    LoginActivity.onLoginSuccess(ZBVerificationActivity.this, data);
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(ZBVerificationActivity.this, errMsg);
                }
            }).setTag(this).exe(mobile, password, code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
