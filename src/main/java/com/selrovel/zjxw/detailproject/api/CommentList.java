/*
 * Loads one page of comments for an article as a CommentRefreshBean. A flag fixed at construction
 * chooses between the topic-select list and the ordinary list.
 */
package com.selrovel.zjxw.detailproject.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.zjxw.detailproject.bean.CommentRefreshBean;

/**
 * 评论列表
 */
public class CommentList extends GetTask<CommentRefreshBean> {

    /**
     * Set once by the constructor; getApi reads it to pick the request path.
     */
    private boolean topicSelect = false;

    public CommentList(ApiCallback<CommentRefreshBean> callback, boolean topicSelect) {
        super(callback);
        this.topicSelect = topicSelect;
    }

    @Override
    protected void onSetupParams(Object... objects) {
        put("channel_article_id", objects[0]);// 文章id
        // Only the first argument is required; start is put only when a second argument is passed,
        // while size is always 20.
        if (objects.length > 1)
            put("start", objects[1]);// page
        put("size", 20);// 页码大小
    }

    @Override
    protected String getApi() {
        return topicSelect ? "/api/comment/topic_select_list" : "/api/comment/list";
    }
}
