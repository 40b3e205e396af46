package com.selrovel.core.domain;

import com.selrovel.core.ui.widget.ZBWebView;

/**
 * 评论弹窗的参数: 评论对象 id 与回调评论结果的网页
 */
public class CommentDialogBean {

    private String objectID;
    private ZBWebView webView;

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
}
