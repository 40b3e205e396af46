/*
 * Read-only holder for a user agreement's title and content, with no setters.
 */
package com.torvavel.news.login.task;

/**
 * 用户协议
 */
public class UserProtectBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
