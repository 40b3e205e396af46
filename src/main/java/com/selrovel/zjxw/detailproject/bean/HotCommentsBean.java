/*
 * One comment as shown in a comment row. The parent_* fields describe the comment it replies to,
 * and parent_deleted marks that parent as gone; in that case DetailCommentHolder shows a deletion
 * tip instead of the parent's text. like_count and liked are the only mutable fields, and they are
 * changed together after a successful like.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 一条评论（parent_* 是被回复的评论）
 */
public class HotCommentsBean implements Serializable {

    private String id;
    private String content;
    private String nick_name;
    private String portrait_url;
    /**
     * Milliseconds since the epoch. DetailCommentHolder formats it as MM-dd HH:mm, with no year.
     */
    private long created_at;
    private String location;
    private int like_count;
    private boolean liked;
    /**
     * True for the current user's own comment. The row shows its delete button only when this is
     * true.
     */
    private boolean own;
    private boolean host;
    private boolean guest;
    /**
     * Boxed, so it can hold null, whereas the primitive created_at can only default to 0.
     */
    private Long sort_number;
    private String parent_content;
    private String parent_nick_name;
    private boolean parent_deleted;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getLocation() {
        return location;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isOwn() {
        return own;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isGuest() {
        return guest;
    }

    public Long getSort_number() {
        return sort_number;
    }

    public String getParent_content() {
        return parent_content;
    }

    public String getParent_nick_name() {
        return parent_nick_name;
    }

    public boolean isParent_deleted() {
        return parent_deleted;
    }
}
