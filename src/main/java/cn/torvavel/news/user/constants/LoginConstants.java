/*
 * Collects the user-info preference keys and the broadcast action strings for login, logout and
 * account updates.
 */
package cn.torvavel.news.user.constants;

import cn.torvavel.news.user.R;

import com.selrovel.core.utils.AppUtils;

public interface LoginConstants {

    /**
     * 用户信息相关
     */
    interface UserInfoKeys {
        String SP_NAME = "cn.torvavel.user_info";
        String IS_LOGIN = "isLogin";
        String MOBILE = "MOBILE";

    }

    interface LoginActions {
        String LOGIN_SUCCESS = "cn.torvavel.login.action.LOGIN_SUCCESS";
        String LOGIN_FAIL = "cn.torvavel.login.action.LOGIN_FAIL";
        String LOGOUT = "cn.torvavel.login.action.LOGOUT";
        String UPDATE_ACCOUNT_INFO = "cn.torvavel.login.action.UPDATE_ACCOUNT_INFO";
        String LOGIN_SUCCESSFUL = "login_successful";
        /**
         * Unlike the literals above, this value is read from a string resource when the interface
         * is initialized, so it is not a compile-time constant and cannot serve as a switch case
         * label.
         */
        String LOGIN_RECEIVER_ACTION = AppUtils.getString2(R.string.intent_action_login_receiver);
    }

}
