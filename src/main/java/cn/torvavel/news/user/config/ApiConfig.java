/*
 * Holds the server host and API paths in one place: baseUrl picks the host from debugMode, and
 * ApiPath lists the relative paths that the request classes return from getApi.
 */
package cn.torvavel.news.user.config;

public class ApiConfig {
    /**
     * 是否调试模式(false 为线上环境)
     */
    public static boolean debugMode = true;

    /**
     * Reads debugMode on every call, so a change to the flag at runtime affects every later URL
     * built from it; true gives the debug host, false the production host.
     */
    public static final String baseUrl() {
        return debugMode ? HostUrls.DEBUG_HOST : HostUrls.PRODUCTION_HOST;
    }

    /**
     * Each path begins with a slash and neither host ends with one, so concatenating host and
     * path, for example the production host followed by /api/favorite/collect_list, leaves exactly
     * one slash at the join.
     */
    public static final class ApiPath {
        /**
         * app 初始化
         */
        public static final String ACCOUNT_INIT = "/api/account/init";
        /**
         * 查询文章收藏列表
         */
        public static final String COLLECT_LIST = "/api/favorite/collect_list";
        /**
         * 认证登录
         */
        public static final String AUTH_LOGIN = "/api/account/auth_login";
        /**
         * 消息中心推送消息列表
         */
        public static final String PUSH_NOTIFY_LIST = "/api/push_notify/list";
        /**
         * 动态消息列表
         */
        public static final String DYNAMIC_NOTICE = "/api/account_dynamic/dynamic_notice";
        /**
         * 用户动态列表
         */
        public static final String DYNAMIC_LIST = "/api/account_dynamic/dynamic_list";
        /**
         * 版权声明
         */
        public static final String COPYRIGHT_NOTICE = "/api/about/copyright_notice";
        /**
         * 关于我们
         */
        public static final String ABOUT_DETAIL = "/api/about/detail";
        /**
         * 查询用户的红船收藏列表
         */
        public static final String MY_REDBOAT_ARTICLE_LIST = "/api/column/my_redboat_article_list";
        /**
         * 评论查询
         */
        public static final String COMMENT_SELECT = "/api/account_dynamic/comment_select";
    }


    /**
     * Private, so other classes reach a host only through baseUrl.
     */
    private static final class HostUrls {
        /**
         * 生产环境
         */
        private static final String PRODUCTION_HOST = "https://app.news.example/h24";
        /**
         * 开发环境
         */
        private static final String DEBUG_HOST = "https://10.200.76.17/h24";
    }


}
