/*
 * Account-and-password login screen. login checks both fields, then runs PasswordLoginTask and on
 * success hands the bean to LoginActivity.onLoginSuccess, which closes this screen with RESULT_OK.
 * SMS login and forgot-password open ZBResetPWSmsLogin with a login type and the typed account.
 * onActivityResult tells the two outcomes apart by whether result data came back.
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
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.utils.ToastUtils;
import com.torvavel.news.login.LoginActivity;
import com.torvavel.news.login.R;
import com.torvavel.news.login.constant.LoginParams;
import com.torvavel.news.login.task.PasswordLoginTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 浙报通行证 账号密码登录
 */
public class ZBLoginActivity extends BaseActivity {

    EditText dtAccountText;
    EditText etPasswordText;
    TextView tvLogin;
    TextView tvVerification;
    TextView tvForgetPassword;
    ImageView ivSee;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_zb_login);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_zbtxz)).getView();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login) {
            login();
        } else if (id == R.id.tv_verification_btn) {
            openSms(LoginParams.LoginTypes.loginSmsType);
        } else if (id == R.id.tv_forget_password_btn) {
            openSms(LoginParams.LoginTypes.loginResetType);
        } else if (id == R.id.verification_code_see_btn) {
            // Reuses the register screen's toggle, so the eye icon's selected state means the
            // password is shown.
            ZBRegisterActivity.togglePassword(etPasswordText, ivSee);
        }
    }

    private void openSms(String loginType) {
        Intent intent = new Intent(this, ZBResetPWSmsLogin.class);
        intent.putExtra(LoginParams.loginType, loginType);
        // The trimmed account is passed along even when it is empty.
        intent.putExtra(LoginParams.accountId, dtAccountText.getText().toString().trim());
        startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
    }

    private void login() {
        // Only the account is trimmed; spaces in the password are kept as typed.
        String account = dtAccountText.getText().toString().trim();
        String password = etPasswordText.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, getString(R.string.login_input_account_password));
            return;
        }
        new PasswordLoginTask(new EmptyCallback<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean data) {
                LoginActivity.onLoginSuccess(ZBLoginActivity.this, data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // A failure only shows the server message, and the screen stays open for another
                // try.
                ToastUtils.show(ZBLoginActivity.this, errMsg);
            }
        }).setTag(this).exe(account, password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 短信登录成功时一并关闭；重置密码后带回账号，在本页用新密码登录
        if (resultCode == RESULT_OK && data == null) {
            // Passes RESULT_OK up so LoginActivity closes too.
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK) {
            // Puts the returned account back and clears the password field for the new password.
            dtAccountText.setText(data.getStringExtra(LoginParams.accountId));
            etPasswordText.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
