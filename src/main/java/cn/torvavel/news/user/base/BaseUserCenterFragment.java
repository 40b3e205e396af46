/*
 * Base fragment that keeps subclasses in step with account state by listening for local login,
 * logout and account update broadcasts. It registers a receiver in onCreate and removes it in
 * onDestroy. The receiver turns each broadcast into one of three abstract callbacks and passes
 * along the user data carried in the intent.
 */
package cn.torvavel.news.user.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 我的fragment
 */
public abstract class BaseUserCenterFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听用户的登录状态
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.torvavel.login.action.LOGIN_SUCCESS");
        intentFilter.addAction("cn.torvavel.login.action.LOGOUT");
        intentFilter.addAction("cn.torvavel.login.action.UPDATE_ACCOUNT_INFO");
        // Registration uses getActivity(), so the fragment must be attached when onCreate runs;
        // each registration here is matched by the unregister in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver
                , intentFilter);
    }

    /**
     * Created together with the fragment instance, so the same receiver object is both registered
     * and unregistered.
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // 登录了
                case "cn.torvavel.login.action.LOGIN_SUCCESS":
                    // Login and update broadcasts carry the user data as a serializable extra
                    // under the user info key; if it is missing the callback is skipped, while
                    // logout needs no data.
                    UserCenterResponse.DataBean dataBean
                            = (UserCenterResponse.DataBean) intent.getSerializableExtra
                            ("cn.torvavel.user_info");
                    if (dataBean != null) {
                        onLoginSuccess(dataBean);
                    }
                    break;
                // 退出了登录
                case "cn.torvavel.login.action.LOGOUT":
                    onLogout();
                    break;
                // 更新了用户信息
                case "cn.torvavel.login.action.UPDATE_ACCOUNT_INFO":
                    // Reuses the variable declared in the login case, since all cases share one
                    // switch scope.
                    dataBean
                            = (UserCenterResponse.DataBean) intent.getSerializableExtra
                            ("cn.torvavel.user_info");
                    if (dataBean != null) {
                        onAccountInfoUpdated(dataBean);
                    }
                    break;
            }
        }
    };

    /**
     * 登出
     */
    protected abstract void onLogout();

    /**
     * 登录成功
     */
    protected abstract void onLoginSuccess(UserCenterResponse.DataBean data);

    /**
     * 用户信息更新
     */
    protected abstract void onAccountInfoUpdated(UserCenterResponse.DataBean data);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment receives no more
        // account callbacks.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountReceiver);
    }
}
