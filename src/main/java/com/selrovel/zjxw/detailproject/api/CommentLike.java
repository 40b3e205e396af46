/*
 * Posts a like for one comment, identified by the first argument, with a Void response type.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 评论点赞
 */
public class CommentLike extends PostTask<Void> {

    public CommentLike(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... objects) {
        // An empty argument array throws ArrayIndexOutOfBoundsException here.
        put("comment_id", objects[0]);// 评论id
    }

    @Override
    protected String getApi() {
        return "/api/comment/like";
    }
}
