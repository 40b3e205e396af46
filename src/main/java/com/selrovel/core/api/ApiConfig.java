/*
 * Builds request URLs and holds the API paths that the request classes use. getBaseUrl takes the
 * scheme and host from AppConfig when the app is debuggable and otherwise returns the fixed
 * DefaultHost value. withBaseUrl appends a path to that base, and isWhitelisted checks a URL
 * against a preset path list in both bare and full form.
 */
package com.selrovel.core.api;

import android.text.TextUtils;

import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

public class ApiConfig {
    public static final class ApiPath {
        public static final String initPath = "/api/account/init";
        public static final String clientIdPath = "/api/account/client_id";
        public static final String commentCreatePath = "/api/comment/create";

        public static final String authLoginPath = "/api/account/auth_login";
        public static final String shareNewsPath = "/api/favorite/share_news";

        public static final String accountDetailPath = "/api/account/account_detail";
    }


    public static final String skipSignatureKey = "_skip_signature";
    /**
     * 预置的白名单path
     */
    private static String[] whitelistPaths = new String[]{
            ApiPath.clientIdPath, "/api/account/first_login", "/api/account/log_out",
            ApiPath.shareNewsPath
    };


    public static final String getBaseUrl() {
        if (AppUtils.isDebuggable()) {
            return new StringBuilder().append(AppConfig.get().isOpenHttps() ? "https" : "http").append("://").append(AppConfig.get().getHost()).toString();
        } else {
            return DefaultHost.HOST;
        }
    }

    public static String withBaseUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * 判断url是否为预置白名单中的path（或拼接了baseUrl的完整地址）
     */
    public static boolean isWhitelisted(String url) {
        boolean isWhite = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String path : whitelistPaths) {
            // The base URL is rebuilt on each pass, so a changed debug host counts at once;
            // "/api/account/log_out" matches both bare and with the base prepended.
            if (url.equals(path) || url.equals(ApiConfig.withBaseUrl(path))) {
                isWhite = true;
                break;
            }
        }

        return isWhite;
    }


    private final static class DefaultHost {
        private static final String HOST = "https://api.news.example";
    }
}
