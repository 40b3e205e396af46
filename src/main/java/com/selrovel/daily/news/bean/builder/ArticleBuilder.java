/*
 * Builds an ArticleItemBean through a fluent chain. newBuilder() makes an empty builder, each
 * named method stores one value and returns the same builder, and build() copies every stored
 * value into a fresh bean through its setters. Any value never set reaches the bean as its Java
 * default: 0, false or null. The builder keeps its state between calls, so calling build() twice
 * yields two separate beans with equal values that share the same list_pics list.
 */
package com.selrovel.daily.news.bean.builder;

import com.selrovel.daily.news.bean.ArticleItemBean;

import java.util.List;

/**
 * 文章构造器
 */
public final class ArticleBuilder {

    /**
     * Copied to the bean as is; it is 0 if id() is never called.
     */
    private int id;

    private String list_title;

    private int list_style;

    private String list_tag;

    private int doc_type;

    private int read_count;

    private int like_count;

    private int comment_count;

    private String channel_id;

    private String channel_name;

    private String column_id;

    private String column_name;

    private long sort_number;

    private String url;

    private boolean followed;

    private boolean column_subscribed;

    private int comment_level;

    private boolean like_enabled;

    private String web_link;

    private int activity_status;

    /**
     * Filled by activity_date_begin rather than a method of this name; build() passes it to
     * setActivity_start.
     */
    private long activity_start;

    /**
     * Filled by activity_date_end and passed to setActivity_end.
     */
    private long activity_end;

    private int activity_register_count;

    private boolean activity_announced;

    private int live_type;

    private int live_status;

    private String live_url;

    private String video_url;

    private int video_duration;

    private long topic_date_begin;

    private long topic_date_end;

    /**
     * Holds the caller's list reference rather than a copy, so later edits to that list show in
     * every bean built from this builder.
     */
    private List<String> list_pics;

    /**
     * Private, so newBuilder() is the only way to get an instance.
     */
    private ArticleBuilder() {
    }

    /**
     * Each call returns an independent builder whose fields all start at their Java defaults.
     */
    public static ArticleBuilder newBuilder() {
        return new ArticleBuilder();
    }

    /**
     * Every setter here overwrites its field, so calling one twice keeps the last argument, and
     * each returns this so the calls chain in any order.
     */
    public ArticleBuilder id(int id) {
        this.id = id;
        return this;
    }

    public ArticleBuilder list_title(String list_title) {
        this.list_title = list_title;
        return this;
    }

    public ArticleBuilder list_style(int list_style) {
        this.list_style = list_style;
        return this;
    }

    public ArticleBuilder list_tag(String list_tag) {
        this.list_tag = list_tag;
        return this;
    }

    public ArticleBuilder doc_type(int doc_type) {
        this.doc_type = doc_type;
        return this;
    }

    public ArticleBuilder read_count(int read_count) {
        this.read_count = read_count;
        return this;
    }

    public ArticleBuilder like_count(int like_count) {
        this.like_count = like_count;
        return this;
    }

    public ArticleBuilder comment_count(int comment_count) {
        this.comment_count = comment_count;
        return this;
    }

    public ArticleBuilder channel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public ArticleBuilder channel_name(String channel_name) {
        this.channel_name = channel_name;
        return this;
    }

    public ArticleBuilder column_id(String column_id) {
        this.column_id = column_id;
        return this;
    }

    public ArticleBuilder column_name(String column_name) {
        this.column_name = column_name;
        return this;
    }

    public ArticleBuilder sort_number(long sort_number) {
        this.sort_number = sort_number;
        return this;
    }

    public ArticleBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ArticleBuilder followed(boolean followed) {
        this.followed = followed;
        return this;
    }

    public ArticleBuilder column_subscribed(boolean column_subscribed) {
        this.column_subscribed = column_subscribed;
        return this;
    }

    public ArticleBuilder comment_level(int comment_level) {
        this.comment_level = comment_level;
        return this;
    }

    public ArticleBuilder like_enabled(boolean like_enabled) {
        this.like_enabled = like_enabled;
        return this;
    }

    public ArticleBuilder web_link(String web_link) {
        this.web_link = web_link;
        return this;
    }

    public ArticleBuilder activity_status(int activity_status) {
        this.activity_status = activity_status;
        return this;
    }

    /**
     * Named for a begin date but stores activity_start; pair it with activity_date_end to give the
     * activity's start and end.
     */
    public ArticleBuilder activity_date_begin(long activity_start) {
        this.activity_start = activity_start;
        return this;
    }

    public ArticleBuilder activity_date_end(long activity_end) {
        this.activity_end = activity_end;
        return this;
    }

    public ArticleBuilder activity_register_count(int activity_register_count) {
        this.activity_register_count = activity_register_count;
        return this;
    }

    public ArticleBuilder activity_announced(boolean activity_announced) {
        this.activity_announced = activity_announced;
        return this;
    }

    public ArticleBuilder live_type(int live_type) {
        this.live_type = live_type;
        return this;
    }

    public ArticleBuilder live_status(int live_status) {
        this.live_status = live_status;
        return this;
    }

    public ArticleBuilder live_url(String live_url) {
        this.live_url = live_url;
        return this;
    }

    public ArticleBuilder video_url(String video_url) {
        this.video_url = video_url;
        return this;
    }

    public ArticleBuilder video_duration(int video_duration) {
        this.video_duration = video_duration;
        return this;
    }

    /**
     * Stored in topic_date_begin, which build() later hands to the bean's setTopic_start.
     */
    public ArticleBuilder topic_date_begin(long topic_date_begin) {
        this.topic_date_begin = topic_date_begin;
        return this;
    }

    public ArticleBuilder topic_date_end(long topic_date_end) {
        this.topic_date_end = topic_date_end;
        return this;
    }

    /**
     * Takes the list as given; null is accepted and passes through to the bean unchanged.
     */
    public ArticleBuilder list_pics(List<String> list_pics) {
        this.list_pics = list_pics;
        return this;
    }

    /**
     * Makes a new bean on each call and copies all fields in one pass with no checks, so, for
     * example, an id never set arrives as 0 and an unset url as null.
     */
    public ArticleItemBean build() {
        ArticleItemBean bean = new ArticleItemBean();
        bean.setId(id);
        bean.setList_title(list_title);
        bean.setList_style(list_style);
        bean.setList_tag(list_tag);
        bean.setDoc_type(doc_type);
        bean.setRead_count(read_count);
        bean.setLike_count(like_count);
        bean.setComment_count(comment_count);
        bean.setChannel_id(channel_id);
        bean.setChannel_name(channel_name);
        bean.setColumn_id(column_id);
        bean.setColumn_name(column_name);
        bean.setSort_number(sort_number);
        bean.setUrl(url);
        bean.setFollowed(followed);
        bean.setColumn_subscribed(column_subscribed);
        bean.setComment_level(comment_level);
        bean.setLike_enabled(like_enabled);
        bean.setWeb_link(web_link);
        bean.setActivity_status(activity_status);
        bean.setActivity_start(activity_start);
        bean.setActivity_end(activity_end);
        bean.setActivity_register_count(activity_register_count);
        bean.setActivity_announced(activity_announced);
        bean.setLive_type(live_type);
        bean.setLive_status(live_status);
        bean.setLive_url(live_url);
        bean.setVideo_url(video_url);
        bean.setVideo_duration(video_duration);
        // The bean names its topic bounds start and end, while this builder names them begin and
        // end.
        bean.setTopic_start(topic_date_begin);
        bean.setTopic_end(topic_date_end);
        bean.setList_pics(list_pics);
        return bean;
    }
}
