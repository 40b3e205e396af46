package com.selrovel.core.domain;

/**
 * 链接白名单检查的返回, pass 为 "true" 时放行
 */
public class UrlCheckBean {

    private String pass;

    public String getPass() {
        return pass;
    }
}
