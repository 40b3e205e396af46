/*
 * One screen serves two flows, chosen by the LoginParams.loginType extra: SMS-code login, or the
 * first step of password recovery. Both need a phone number before a code can be sent or the form
 * confirmed. In login mode the code is checked with ValidateCodeTask, and a success is handed to
 * LoginActivity.onLoginSuccess. In recovery mode, confirm only passes the phone and code on to
 * ZBResetNewPassWord, and that screen's RESULT_OK is passed back to this screen's caller.
 */
package com.torvavel.news.login.zbtxz;

import android.content.Intent;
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
import com.torvavel.news.login.task.ValidateCodeTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 短信验证码登录（login_sms_type）或找回密码的短信验证（login_reset_type）
 */
public class ZBResetPWSmsLogin extends BaseActivity {

    EditText dtAccountText;
    EditText etSmsText;
    TextView tvTerification;
    TextView tvChangeLoginType;
    TextView btConfirm;
    TextView mTvTitle;

    private Unbinder unbinder;
    /**
     * True only when the loginType extra equals loginResetType; a missing or different value
     * selects SMS login.
     */
    private boolean resetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_reset_sms);
        unbinder = ButterKnife.bind(this);
        resetType = LoginParams.LoginTypes.loginResetType.equals(getIntent().getStringExtra(LoginParams.loginType));
        mTvTitle.setText(resetType ? R.string.login_reset_password : R.string.login_sms_login);
        btConfirm.setText(resetType ? R.string.login_next : R.string.login_login);
        // Fills in the phone number passed by the caller; a missing extra leaves the field empty.
        dtAccountText.setText(getIntent().getStringExtra(LoginParams.accountId));
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_zbtxz)).getView();
    }

    public void onClick(View view) {
        // Checked before the phone-number check, so leaving this screen never needs a number.
        if (view.getId() == R.id.tv_change_login_type) {
            // 回到账号密码登录
            finish();
            return;
        }
        final String mobile = dtAccountText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, getString(R.string.login_input_mobile));
            return;
        }
        // Trimmed and passed on as it is to whichever confirm branch runs.
        String code = etSmsText.getText().toString().trim();
        if (view.getId() == R.id.tv_sms_verification) {
            ZBMobileValidateActivity.sendCode(this, mobile);
        } else if (view.getId() == R.id.bt_confirm && resetType) {
            Intent intent = new Intent(this, ZBResetNewPassWord.class);
            intent.putExtra(LoginParams.accountId, mobile);
            intent.putExtra("verification_code", code);
            startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
        } else if (view.getId() == R.id.bt_confirm) {
            new ValidateCodeTask(new EmptyCallback<ZBLoginBean>() {
                @Override
                public void onSuccess(ZBLoginBean data) {
                    LoginActivity.onLoginSuccess(ZBResetPWSmsLogin.this, data);
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(ZBResetPWSmsLogin.this, errMsg);
                }
            }).setTag(this).exe(mobile, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any child that finishes with RESULT_OK ends this screen
        // and hands its data, such as the phone number, back to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
