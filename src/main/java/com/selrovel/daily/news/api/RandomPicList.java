/*
 * Requests a page of the random picture list over GET into a DataRedShipListBean, putting start
 * only from a present, non-null first argument, and always a size of 20.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataRedShipListBean;

/* 图片频道文章列表 */
public class RandomPicList extends GetTask<DataRedShipListBean> {
    public RandomPicList(ApiCallback<DataRedShipListBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        if (args != null) {
            if (args.length > 0 && args[0] != null)
                put("start", args[0]);
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return "/api/article/random_pic_list";
    }
}
