/*
 * Serializable session with an id, an account id, and anonymous and expired flags. Only expired
 * can be changed after creation, through setExpired.
 */
package com.selrovel.core.domain;

import java.io.Serializable;

/**
 * 会话: 游客或登录用户
 */
public class SessionBean implements Serializable {

    private String id;
    private String account_id;
    private boolean anonymous;
    private boolean expired;

    public String getId() {
        return id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
