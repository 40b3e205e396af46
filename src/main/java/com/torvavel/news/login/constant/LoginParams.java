/*
 * Declares string keys for login values and, in the nested LoginTypes class, the two login-type
 * values. The key strings differ from the Java names, for example accountId maps to "accountid".
 */
package com.torvavel.news.login.constant;

public class LoginParams {

    public static final String uuid = "uuid";

    public static final String accountId = "accountid";

    public static final String password = "password";

    public static final String loginType = "login_type";

    public static final String isCommentLogin = "is_comment_login";

    /**
     * 登录的方式 loginResetType代表重置密码的登录 , loginSmsType短信验证登录
     */
    public static class LoginTypes {
        public static final String loginResetType = "login_reset_type";
        public static final String loginSmsType = "login_sms_type";
    }

}
