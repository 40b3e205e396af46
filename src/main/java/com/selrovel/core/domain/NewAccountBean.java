/*
 * Holds only an AccountBean under the key account, read through getAccount.
 */
package com.selrovel.core.domain;

/**
 * 账号详情 /api/account/account_detail 的返回
 */
public class NewAccountBean {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
