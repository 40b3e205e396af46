/*
 * Builds a GET request whose callback receives a DataArticleList, always sending a page size of 20
 * and, when given, a start value.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * @Describe 活动文章列表
 */

public class ActivityArticleList extends GetTask<DataArticleList> {
    public ActivityArticleList(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        put("size", 20);
        // start is put only when a first argument exists, so a null first argument is still passed
        // to put, while an empty call sends size alone.
        if (args != null && args.length > 0) {
            put("start", args[0]);
        }
    }

    @Override
    protected String getApi() {
        return "/api/article/activity_list";
    }
}
