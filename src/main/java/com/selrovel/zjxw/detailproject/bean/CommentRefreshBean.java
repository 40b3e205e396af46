/*
 * Pairs the total comment count with the comments of one page. The class has no setters.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.util.List;

/**
 * 评论列表的一页
 */
public class CommentRefreshBean {

    private int comment_count;
    private List<HotCommentsBean> comments;

    public int getComment_count() {
        return comment_count;
    }

    public List<HotCommentsBean> getComments() {
        return comments;
    }
}
