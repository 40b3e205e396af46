/*
 * Hosts the user-center screen, made of three child fragments: a logged-out panel, a user-info
 * panel and settings. One of the first two is hidden according to the current login state. A local
 * broadcast receiver reacts to the login action by rebroadcasting either a login success carrying
 * the stored account or a logout. refreshData asks the presenter to load the user, and the result
 * returns in onUserInfoLoaded, where it is rebroadcast as updated account info. The presenter is
 * created in onActivityCreated. onDestroyView clears the presenter's pending loads and unregisters
 * the receiver.
 */
package cn.torvavel.news.user.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;
import cn.torvavel.news.user.base.BaseUserCenterFragment;
import cn.torvavel.news.user.base.UserCenterResponse;
import cn.torvavel.news.user.constants.LoginConstants;

import com.selrovel.core.common.biz.UserBiz;

public class UserCenterFragment extends BaseUserCenterFragment implements UserCenterContract.UserCenterView {
    public static final int REQUEST_CODE_LOGIN = 1111;
    /**
     * Assigned both in onActivityCreated and in setPresenter, which the presenter's constructor
     * calls with itself, so both assignments refer to the same object.
     */
    private UserCenterContract.UserCenterPresenter presenter;
    // fragment
    // 未登录fragment
    private NoLoginFragment noLoginFragment;
    // 用户信息fragment
    private UserInfoFragment userInfoFragment;
    // 设置
    private SettingFragment settingFragment;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only receives broadcasts
     * while the view exists.
     */
    private BroadcastReceiver loginReceiver;
    /**
     * Built anew in each onResume and ended in onPause, so each record covers one visible stretch
     * of the page.
     */
    private Analytics pageStayAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_user_fragment_user_center, container, false);
        ButterKnife.bind(view);
        // The child fragments are looked up from the child fragment manager by their layout ids
        // right after inflation.
        noLoginFragment = (NoLoginFragment) getChildFragmentManager().findFragmentById(R.id.no_login_fragment);
        userInfoFragment = (UserInfoFragment) getChildFragmentManager().findFragmentById(R.id.user_info_fragment);
        settingFragment = (SettingFragment) getChildFragmentManager().findFragmentById(R.id.setting_fragment);

        // Only one of the two account panels stays visible. A logged-in user hides the logged-out
        // panel, and anyone else hides the user-info panel. The settings panel is never hidden
        // here.
        if (UserBiz.get().isLoginUser()) {
            getChildFragmentManager().beginTransaction().hide(noLoginFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(userInfoFragment).commit();
        }

        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Login action with a logged-in user: broadcast a bean carrying only the stored
                // account as a login success, then reload through the presenter to get the
                // server's data.
                if (TextUtils.equals(action, LoginConstants.LoginActions.LOGIN_RECEIVER_ACTION) && UserBiz.get().isLoginUser()) {
                    // 发送广播更新用户信息
                    UserCenterResponse.DataBean dataBean = new UserCenterResponse.DataBean();
                    dataBean.account = UserBiz.get().getAccount();
                    Intent updateAccountIntent = new Intent("cn.torvavel.login.action.LOGIN_SUCCESS");
                    updateAccountIntent.putExtra("cn.torvavel.user_info", dataBean);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateAccountIntent);
                    refreshData();
                } else if (TextUtils.equals(action, LoginConstants.LoginActions.LOGIN_RECEIVER_ACTION) && !UserBiz.get().isLoginUser() && !userInfoFragment.isHidden()) {
                    Intent updateAccountIntent = new Intent("cn.torvavel.login.action.LOGOUT");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateAccountIntent);
                }
            }
        };
        IntentFilter filter = new IntentFilter("login_successful");
        filter.addAction(LoginConstants.LoginActions.LOGIN_RECEIVER_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment. The first load starts
        // immediately, and its results arrive later on the main thread.
        presenter = new UserCenterPresenterImpl(this, new UserCenterModelImpl());
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the user every time the fragment becomes visible again.
        if (!hidden) {
            refreshData();
        }
    }

    public void refreshData() {
        presenter.loadData();
    }

    @Override
    public void setPresenter(UserCenterContract.UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onUserInfoLoaded(UserCenterResponse.DataBean user) {
        // A null account leaves the stored account untouched, but the broadcast is still sent with
        // the bean as received.
        if (user.account != null) {
            UserBiz.get().setAccount(user.account);
        }
        Intent intent = new Intent("cn.torvavel.login.action.UPDATE_ACCOUNT_INFO");
        intent.putExtra("cn.torvavel.user_info", user);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * commitAllowingStateLoss lets the panel swap go through even after the fragment's state has
     * been saved, where commit would throw. In that case the swap is not part of the saved state.
     */
    @Override
    protected void onLogout() {
        //退出登录
        getChildFragmentManager().beginTransaction().show(noLoginFragment).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().hide(userInfoFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onLoginSuccess(UserCenterResponse.DataBean user) {
        //登录
        getChildFragmentManager().beginTransaction().show(userInfoFragment).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().hide(noLoginFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onAccountInfoUpdated(UserCenterResponse.DataBean user) {
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStayAnalytics = Analytics.newBuilder(getContext(), "A0010", "700040", "MyPageStay", true)
                .setEventName("页面停留时长")
                .setPageType("用户中心页")
                .putPageType("用户中心页")
                .build();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageStayAnalytics.sendAndEnd();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // A failed load resets the settings push switch by passing null; what null means is
        // decided by SettingFragment.
        settingFragment.updatePushSwitch(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // execute clears the presenter's subscriptions, so a load that finishes after the view is
        // gone does not call back into this fragment.
        presenter.execute();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
    }
}
