/*
 * Carries one article list entry together with its counts, channel and column, activity, topic,
 * live and video state, and list pictures. The same type fills the article lists of
 * DataRedShipListBean, DataSearchList and ColumnWidget. Most fields are private, with getters,
 * setters or both. guid, live_notice, isDymic and source are public fields with no accessors, so
 * code reads and assigns them directly. urlByIndex gives bounds-checked access to the picture
 * list, and the nested HighlightFields holds search highlight pieces for the list title.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 文章列表项
 */
public class ArticleItemBean {
    /**
     * id, mlf_id and channel_article_id are three separate integer identifiers; only id has a
     * setter, while the other two have getters only.
     */
    private int id;
    private int mlf_id;
    private int channel_article_id;
    /**
     * Read and written directly as fields; the red-ship text holder shows data.source in its info
     * line.
     */
    public long guid;
    public String live_notice;
    private String doc_title;
    private String list_title;
    private int list_style;
    private String list_tag;
    private int doc_type;
    /**
     * The raw read, like and comment counts have setters but no getters here; read and like counts
     * are readable only as the strings read_count_general and like_count_general.
     */
    private int read_count;
    private int like_count;
    private int comment_count;
    private String read_count_general;
    private String like_count_general;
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
    /**
     * An activity is described by an int status, long start and end values, a register count and
     * an announced flag, each set independently.
     */
    private int activity_status;
    private long activity_start;
    private long activity_end;
    private int activity_register_count;
    private boolean activity_announced;
    private int album_image_count;
    private int topic_status;
    private long topic_start;
    private long topic_end;
    private int live_type;
    private int live_status;
    private String live_url;
    private String video_url;
    private int video_duration;
    /**
     * May be null or shorter than a layout needs; read it through urlByIndex to get null instead
     * of an exception.
     */
    private List<String> list_pics;
    private String timeline;
    /**
     * Getter only; nothing in this class initialises it, so it stays null unless the parsed data
     * supplies it.
     */
    private HighlightFields highlight_fields;
    public boolean isDymic;
    public String source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public int getChannel_article_id() {
        return channel_article_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getList_title() {
        return list_title;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public String getList_tag() {
        return list_tag;
    }

    public void setList_tag(String list_tag) {
        this.list_tag = list_tag;
    }

    public int getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getRead_count_general() {
        return read_count_general;
    }

    public String getLike_count_general() {
        return like_count_general;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public long getSort_number() {
        return sort_number;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setColumn_subscribed(boolean column_subscribed) {
        this.column_subscribed = column_subscribed;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    public boolean isLike_enabled() {
        return like_enabled;
    }

    public void setLike_enabled(boolean like_enabled) {
        this.like_enabled = like_enabled;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public long getActivity_start() {
        return activity_start;
    }

    public void setActivity_start(long activity_start) {
        this.activity_start = activity_start;
    }

    public long getActivity_end() {
        return activity_end;
    }

    public void setActivity_end(long activity_end) {
        this.activity_end = activity_end;
    }

    public int getActivity_register_count() {
        return activity_register_count;
    }

    public void setActivity_register_count(int activity_register_count) {
        this.activity_register_count = activity_register_count;
    }

    public boolean isActivity_announced() {
        return activity_announced;
    }

    public int getAlbum_image_count() {
        return album_image_count;
    }

    public void setActivity_announced(boolean activity_announced) {
        this.activity_announced = activity_announced;
    }

    public int getTopic_status() {
        return topic_status;
    }

    public long getTopic_start() {
        return topic_start;
    }

    public void setTopic_start(long topic_start) {
        this.topic_start = topic_start;
    }

    public long getTopic_end() {
        return topic_end;
    }

    public void setTopic_end(long topic_end) {
        this.topic_end = topic_end;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public List<String> getList_pics() {
        return list_pics;
    }

    public void setList_pics(List<String> list_pics) {
        this.list_pics = list_pics;
    }

    public String getTimeline() {
        return timeline;
    }

    public HighlightFields getHighlight_fields() {
        return highlight_fields;
    }

    /**
     * 列表图片中第index张的地址，没有时为null
     */
    public String urlByIndex(int index) {
        // A null list, a negative index and an index at or past the size all yield null. With
        // three pictures, indexes 0 to 2 return entries and 3 or -1 return null. The image holders
        // pass urlByIndex(0) straight to the image loader.
        return list_pics != null && index >= 0 && index < list_pics.size() ? list_pics.get(index) : null;
    }

    /**
     * 搜索结果中的高亮字段
     */
    public static class HighlightFields {
        /**
         * Each HighLightBean gives a start, an end and a content piece of the list title; this
         * list stays null unless set from data.
         */
        private List<HighLightBean> list_title;

        public List<HighLightBean> getList_title() {
            return list_title;
        }
    }
}
