/*
 * Pages through the red boat article list over GET: start comes from a non-null first argument,
 * size is always 20, and the reply parses into DataRedShipListBean.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataRedShipListBean;

public class RedBoatArticleList extends GetTask<DataRedShipListBean> {

    public RedBoatArticleList(ApiCallback<DataRedShipListBean> callback) {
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
        return "/api/red_boat/article_list";
    }
}
