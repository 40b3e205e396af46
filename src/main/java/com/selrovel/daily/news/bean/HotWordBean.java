/*
 * Wraps one hot search word as a read-only content string.
 */
package com.selrovel.daily.news.bean;

/**
 * 搜索热词
 */
public class HotWordBean {
    private String content;

    public String getContent() {
        return content;
    }
}
