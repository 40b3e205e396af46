/*
 * Holds the relative endpoint paths of the account API in one nested constants class. Each request
 * task returns one of these from getApi, so each task is tied to one endpoint.
 */
package com.torvavel.news.login.constant;

public class ApiPaths {
    // 账号相关接口路径
    public static final class Paths {
        public static final String authLoginPath = "/api/account/auth_login";
        public static final String validateCodePath ="/api/account/validate_code";
        public static final String sendValidateCodePath ="/api/account/send_validate_code";
        public static final String agreementPath ="/api/account/agreement";
        public static final String passwordLoginPath ="/api/account/password_login";
        public static final String registerPath ="/api/account/register";
        public static final String resetPasswordPath ="/api/account/reset_password";
    }
}
