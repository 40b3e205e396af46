/*
 * Requests one page of a channel's articles over GET, sending channel_id and start when given and
 * a fixed size of 20.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * @Describe 频道文章列表
 */

public class ChannelArticleList extends GetTask<DataArticleList> {
    public ChannelArticleList(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        if (args != null) {
            // A null argument is skipped rather than put, so the arguments (null, 40) send start
            // and size but no channel_id.
            if (args.length > 0 && args[0] != null) {
                put("channel_id", args[0]);
            }
            if (args.length > 1 && args[1] != null) {
                put("start", args[1]);
            }
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return "/api/article/channel_list";
    }
}
