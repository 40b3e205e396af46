/*
 * A read-only range and text. Consumers must bound start and end against the title length
 * themselves.
 */
package com.selrovel.daily.news.bean;

/**
 * 高亮片段：标题中从start到end的content
 */
public class HighLightBean {
    private int start;
    private int end;
    private String content;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getContent() {
        return content;
    }
}
