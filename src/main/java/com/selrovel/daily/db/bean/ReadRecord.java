/*
 * Records that a news item was read at a given moment. The static Builder fills in the current
 * time by default and always leaves the record's own id null.
 */
package com.selrovel.daily.db.bean;

/**
 * 一次阅读记录：新闻 id 与阅读时间（毫秒）
 */
public class ReadRecord {

    /**
     * Boxed so it can be null before the record has a key.
     */
    private Long id;
    private long newsId;
    private long creationDate;

    public ReadRecord(Long id, long newsId, long creationDate) {
        this.id = id;
        this.newsId = newsId;
        this.creationDate = creationDate;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public static class Builder {
        private long newsId;
        /**
         * Captured when the Builder is created, not when build runs, so a builder held for a while
         * stamps an older time unless creationDate is called.
         */
        private long creationDate = System.currentTimeMillis();

        public Builder newsId(long newsId) {
            this.newsId = newsId;
            return this;
        }

        public Builder creationDate(long creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public ReadRecord build() {
            return new ReadRecord(null, newsId, creationDate);
        }
    }
}
