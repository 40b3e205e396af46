/*
 * Login response data bundling the session, the account, a score prompt and a login_days count.
 * All four are exposed through getters only.
 */
package com.selrovel.core.domain;

/**
 * 登录的返回
 */
public class ZBLoginBean {

    private SessionBean session;
    private AccountBean account;
    private ScoreNotify score_notify;
    private int login_days;

    public SessionBean getSession() {
        return session;
    }

    public AccountBean getAccount() {
        return account;
    }

    public ScoreNotify getScore_notify() {
        return score_notify;
    }

    public int getLogin_days() {
        return login_days;
    }
}
