/*
 * Screen for choosing a login method. Account login and register open their own screens for a
 * result, while WeChat and QQ go through UmengLoginHelper. When the account flow comes back with
 * RESULT_OK this screen finishes. onDestroy always reports the end of the flow to
 * SessionRetryManager, and onLoginSuccess, called by the account screens, sets its retry flag
 * before the screens close.
 */
package com.torvavel.news.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.api.SessionRetryManager;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.ui.UmengUtils.UmengLoginHelper;
import com.selrovel.core.utils.ScoreNotifyHelper;
import com.torvavel.news.login.zbtxz.ZBLoginActivity;
import com.torvavel.news.login.zbtxz.ZBRegisterActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 登录方式选择：浙报通行证 / 微信 / QQ，注册
 * 页面关闭时通知 SessionRetryManager：登录成功则重试挂起的请求，否则取消
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code shared by the account screens in this package; they start each other with it
     * and pass RESULT_OK back up the chain.
     */
    public static final int REQUEST_LOGIN = 1;

    TextView tvRegister;
    TextView tvModuleLoginZbtxz;
    TextView tvModuleLoginWx;
    TextView tvModuleLoginQq;

    private Unbinder unbinder;
    private UmengLoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getString(R.string.login_title)).getView();
    }

    public void onClick(View view) {
        startActivityForResult(new Intent(this, ZBRegisterActivity.class), REQUEST_LOGIN);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_module_login_zbtxz) {
            startActivityForResult(new Intent(this, ZBLoginActivity.class), REQUEST_LOGIN);
        } else if (id == R.id.ll_module_login_wx) {
            // The helper is kept in a field so onActivityResult can pass the third-party result
            // back to it.
            loginHelper = new UmengLoginHelper(this, SHARE_MEDIA.WEIXIN, false);
        } else if (id == R.id.ll_module_login_qq) {
            loginHelper = new UmengLoginHelper(this, SHARE_MEDIA.QQ, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen; a cancelled account flow leaves the user here to pick
        // another method.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (loginHelper != null) {
            // Any other request code is handed to the most recently created loginHelper, if there
            // is one.
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Runs on every close, whether or not login succeeded.
        SessionRetryManager.getInstance().onLoginFinished();
    }

    /**
     * 通行证登录成功：保存登录信息，挂起的请求在登录页关闭后重试，页面带 RESULT_OK 关闭
     */
    public static void onLoginSuccess(Activity activity, ZBLoginBean bean) {
        UserBiz.get().setZBLoginBean(bean);
        // Set before the screens close, so the report in LoginActivity's onDestroy comes after it.
        SessionRetryManager.getInstance().setRetryOnLogin(true);
        ScoreNotifyHelper.showLoginScore(bean);
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
