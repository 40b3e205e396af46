/*
 * Holds one invite-code prompt text, set only through the constructor and then read-only.
 */
package com.selrovel.daily.news.bean;

/**
 * 邀请码提示
 */
public class InviteCodeEntity {
    private String text;

    public String getText() {
        return text;
    }

    public InviteCodeEntity(String text) {
        this.text = text;
    }
}
