/*
 * Builds a GET request for a page of 20 articles and delivers a DataArticleList to the callback.
 * The constructor flag picks the video list endpoint when true and the live list endpoint when
 * false.
 */
package com.selrovel.daily.video.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * 视频/直播列表的请求
 */

public class VideoListApi extends GetTask<DataArticleList> {

    private boolean isVideo;

    public VideoListApi(ApiCallback<DataArticleList> callback, boolean isVideo) {
        super(callback);
        this.isVideo = isVideo;
    }

    @Override
    protected void onSetupParams(Object... params) {
        put("size", 20);
        // With no parameters only size is sent; otherwise the first parameter becomes start.
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
    }

    @Override
    protected String getApi() {
        return  isVideo? "/api/article/video_list":"/api/article/live_list" ;
    }
}
