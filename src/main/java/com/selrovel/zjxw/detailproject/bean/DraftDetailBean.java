/*
 * Wraps one article. The nested ArticleBean has fields for every article kind, so for a given
 * article only some are set and the rest keep null, 0 or false. Every class in the tree is
 * Serializable, nested list elements included, so the whole object can go into a Serializable
 * extra. Only comment_count, liked, followed and column_subscribed have setters. They are the only
 * fields that can change after the object is filled.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件详情：/api/red_boat/article_detail 的 data（播放器也把其中的 article 以 JSON 存在 view extra 里）
 */
public class DraftDetailBean implements Serializable {

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    /**
     * Almost every field is exposed only through a getter. The exceptions are list_pics, reachable
     * only through getFirstPic, and the four fields that also have setters.
     */
    public static class ArticleBean implements Serializable {

        private int id;
        private String title;
        private String url;
        private String article_pic;
        /**
         * The list has no getter of its own; callers see only its first element, through
         * getFirstPic.
         */
        private List<String> list_pics;
        private String source;
        private String author;
        private String channel_id;
        private String channel_name;
        /**
         * Stored as a long. NewsDetailTitleHolder passes it to DateFormat.format, which treats it
         * as milliseconds since the epoch.
         */
        private long published_at;
        private int read_count;
        private String content;
        private int comment_count;
        private int like_count;
        private boolean liked;
        private boolean followed;
        private List<RelatedNewsBean> relate_news;
        /**
         * Uses the same HotCommentsBean type as a page of the comment list, so DetailCommentHolder
         * can bind either one.
         */
        private List<HotCommentsBean> hot_comments;
        /** 专题: 导语、焦点图及其说明、分组 */
        private String summary;
        private String subject_focus_image;
        private String subject_focus_description;
        private List<SpecialGroupBean> subject_groups;
        /** 图集: 图片及说明 */
        private List<AlbumImageListBean> album_image_list;
        /** 活动/话题: 栏目、主持人、嘉宾 */
        private String column_id;
        private String column_name;
        private String column_logo;
        private boolean column_subscribed;
        private String topic_host;
        private String topic_guest;
        /** 视频稿: 视频地址、时长（秒） */
        private String video_url;
        /**
         * Whole seconds as an int. For example, 125 means 2 minutes 5 seconds.
         */
        private int video_duration;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getArticle_pic() {
            return article_pic;
        }

        public String getFirstPic() {
            // Returns null instead of throwing when the list is null or empty; otherwise returns
            // the first URL, so [a, b] gives a.
            return list_pics == null || list_pics.isEmpty() ? null : list_pics.get(0);
        }

        public String getSource() {
            return source;
        }

        public String getAuthor() {
            return author;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public long getPublished_at() {
            return published_at;
        }

        public int getRead_count() {
            return read_count;
        }

        public String getContent() {
            return content;
        }

        public int getComment_count() {
            return comment_count;
        }

        /**
         * Changes only this in-memory copy; nothing here keeps the count from going negative.
         */
        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public boolean isLiked() {
            return liked;
        }

        /**
         * Paired with isLiked. Nothing here adjusts like_count when this flag changes, so a caller
         * must update both if they should match.
         */
        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean isFollowed() {
            return followed;
        }

        /**
         * Changes only the local followed flag, leaving every other field as it is.
         */
        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public List<RelatedNewsBean> getRelate_news() {
            return relate_news;
        }

        public List<HotCommentsBean> getHot_comments() {
            return hot_comments;
        }
    
        public String getSummary() {
            return summary;
        }

        public String getSubject_focus_image() {
            return subject_focus_image;
        }

        public String getSubject_focus_description() {
            return subject_focus_description;
        }

        public List<SpecialGroupBean> getSubject_groups() {
            return subject_groups;
        }

        public List<AlbumImageListBean> getAlbum_image_list() {
            return album_image_list;
        }

        public String getColumn_id() {
            return column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public String getColumn_logo() {
            return column_logo;
        }

        public boolean isColumn_subscribed() {
            return column_subscribed;
        }

        /**
         * Changes only the local subscription flag for the column.
         */
        public void setColumn_subscribed(boolean column_subscribed) {
            this.column_subscribed = column_subscribed;
        }

        public String getTopic_host() {
            return topic_host;
        }

        public String getTopic_guest() {
            return topic_guest;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        /**
         * One picture of an album, with its image URL and caption. Either can be null, and neither
         * has a setter.
         */
        public static class AlbumImageListBean implements Serializable {

            private String image_url;
            private String description;

            public String getImage_url() {
                return image_url;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
