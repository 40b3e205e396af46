/*
 * Requests a channel's picture-list articles over GET into a DataArticleList, putting channel_id
 * and start only when present and non-null, and always a size of 20.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * 根据频道ID，获取频道下图集文章列表
 */
public class ChannelRandomPicList extends GetTask<DataArticleList> {
    public ChannelRandomPicList(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        if (args != null) {
            // ：频道ID
            if (args.length > 0 && args[0] != null)
                put("channel_id", args[0]);


            // ：起始文章ID
            if (args.length > 1 && args[1] != null)
                put("start", args[1]);
        }

        // ：每页数量
        put("size", 20);
    }

    @Override
    protected String getApi() {
        // RandomPicList uses this same path but parses the reply into DataRedShipListBean and
        // never sends channel_id.
        return "/api/article/random_pic_list";
    }
}
