/*
 * Registration start screen. register checks that the mobile and password are filled and the
 * agreement box is ticked, then sends an SMS code. Only after that request succeeds does it open
 * ZBVerificationActivity with the mobile and password as extras. Any RESULT_OK coming back closes
 * this screen with RESULT_OK too, which in turn closes LoginActivity. togglePassword is shared
 * with ZBLoginActivity.
 */
package com.torvavel.news.login.zbtxz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.utils.ToastUtils;
import com.torvavel.news.login.LoginActivity;
import com.torvavel.news.login.R;
import com.torvavel.news.login.constant.LoginParams;
import com.torvavel.news.login.task.SendValidateCodeTask;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 浙报通行证 注册：手机号、密码、同意用户协议，发送验证码后到验证码页完成注册
 */
public class ZBRegisterActivity extends BaseActivity {

    EditText dtAccountText;
    EditText etPasswordText;
    ImageView verificationCodeSeeBtn;
    TextView btRegister;
    TextView tvLink;
    TextView tvLinkTip;
    CheckBox mRbReg;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_register)).getView();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.verification_code_see_btn) {
            togglePassword(etPasswordText, verificationCodeSeeBtn);
        } else if (id == R.id.tv_link) {
            // The agreement screen opens without a result, so ticking the box stays with the user.
            startActivity(new Intent(this, ZBUserProtectActivity.class));
        } else if (id == R.id.bt_register) {
            register();
        }
    }

    private void register() {
        final String mobile = dtAccountText.getText().toString().trim();
        final String password = etPasswordText.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, getString(R.string.login_input_account_password));
            return;
        }
        // The agreement check comes after the empty-field check, so an empty form shows the input
        // hint first.
        if (!mRbReg.isChecked()) {
            ToastUtils.show(this, getString(R.string.login_agree_first));
            return;
        }
        // The code is sent before the verification screen opens; if the send fails, the user stays
        // here with the error toast.
        new SendValidateCodeTask(new EmptyCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Intent intent = new Intent(ZBRegisterActivity.this, ZBVerificationActivity.class);
                intent.putExtra(LoginParams.accountId, mobile);
                intent.putExtra(LoginParams.password, password);
                startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(ZBRegisterActivity.this, errMsg);
            }
        }).setTag(this).exe(mobile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any screen started here closes this
        // one.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 密码明文/密文切换，眼睛图标选中表示明文
     */
    static void togglePassword(EditText password, ImageView see) {
        // The state is flipped first and then read back, so each call alternates between the two
        // methods.
        see.setSelected(!see.isSelected());
        password.setTransformationMethod(see.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Places the cursor after the last character, at index length, so typing continues at the
        // end.
        password.setSelection(password.getText().length());
    }
}
