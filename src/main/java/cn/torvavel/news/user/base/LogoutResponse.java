/*
 * Carries a logout reply: a numeric code plus data holding the account and session beans returned
 * with it.
 */
package cn.torvavel.news.user.base;

import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.SessionBean;

/**
 * 用户退出信息
 */
public class LogoutResponse {
    public int code;
    public DataBean data;
    public static class DataBean {
        public AccountBean account;
        public SessionBean session;
    }
}
