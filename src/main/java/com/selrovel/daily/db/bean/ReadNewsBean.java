/*
 * Carries one read article's id, title, tag and url, built either directly or through the fluent
 * Builder; ReadNewsBeanDao maps it to READ_NEWS_BEAN with the id as a caller-supplied key.
 */
package com.selrovel.daily.db.bean;

/**
 * 已读新闻（阅读历史里的标题、类型和链接）
 */
public class ReadNewsBean {

    /**
     * Primary key of the stored row; the DAO never replaces it with a generated row id, so it must
     * be set before insert.
     */
    private long id;
    private String title;
    private String tag;
    private String url;

    public ReadNewsBean(long id, String title, String tag, String url) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each setter returns the same builder, so calls can be chained in any order before build.
     */
    public static class Builder {
        private long id;
        private String title;
        private String tag;
        private String url;

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Any field not set on the builder goes in as 0 or null.
         */
        public ReadNewsBean build() {
            return new ReadNewsBean(id, title, tag, url);
        }
    }
}
