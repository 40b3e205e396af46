/*
 * hasSession is only a null check on session, so callers test it before using getSession.
 */
package com.selrovel.core.domain;

/**
 * 创建游客会话 /api/account/init 的返回
 */
public class DataApiInit {

    private SessionBean session;
    private AccountBean account;

    public boolean hasSession() {
        return session != null;
    }

    public SessionBean getSession() {
        return session;
    }

    public AccountBean getAccount() {
        return account;
    }
}
