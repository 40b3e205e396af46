/*
 * Inflates its layout, binds it through ButterKnife, and opens the login activity route when
 * either the login image or the login text is tapped. The three account callbacks the base class
 * requires do nothing here.
 */
package cn.torvavel.news.user.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.user.R;
import cn.torvavel.news.user.base.BaseUserCenterFragment;
import cn.torvavel.news.user.base.UserCenterResponse;

import com.selrovel.core.nav.Router;

public class NoLoginFragment extends BaseUserCenterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_no_login, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void onLoginSuccess(UserCenterResponse.DataBean dataBean) {

    }

    @Override
    protected void onLogout() {

    }

    @Override
    protected void onAccountInfoUpdated(UserCenterResponse.DataBean dataBean) {

    }

    @OnClick({R.id.user_info_login_image, R.id.user_info_login_text})
    public void gotToLogin() {
        // No result is requested here, unlike the user-center entries that start login with
        // request code 1111.
        Router.with(this).to("/login/LoginActivity");
    }

}
