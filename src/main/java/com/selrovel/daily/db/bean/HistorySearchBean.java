/*
 * Holds one search keyword with the time it was stored; the keyword doubles as the table key, so
 * two beans with the same keyword share one key.
 */
package com.selrovel.daily.db.bean;

/**
 * 搜索历史：关键词为主键
 */
public class HistorySearchBean {

    private String content;
    private long createTime;

    public HistorySearchBean(String content, long createTime) {
        this.content = content;
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
