/*
 * Carries the arguments of a comment dialog. The commented object's id and the ZBWebView to report
 * back to are fixed at construction. The parent comment id and nickname are filled only through
 * setParent.
 */
package com.selrovel.core.domain;

import com.selrovel.core.ui.widget.ZBWebView;

/**
 * 评论弹窗的参数: 评论对象 id 与回调评论结果的网页; 回复时为被回复的评论 id 与昵称
 */
public class CommentDialogBean {

    private String objectID;
    private ZBWebView webView;
    private String parentId;
    private String parentNickName;

    public CommentDialogBean(String objectID, ZBWebView webView) {
        this.objectID = objectID;
        this.webView = webView;
    }

    public String getObjectID() {
        return objectID;
    }

    public ZBWebView getWebView() {
        return webView;
    }

    /**
     * Returns this so the call can be chained after the constructor. Both parent fields stay null
     * unless it is called.
     */
    public CommentDialogBean setParent(String parentId, String parentNickName) {
        this.parentId = parentId;
        this.parentNickName = parentNickName;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentNickName() {
        return parentNickName;
    }
}
