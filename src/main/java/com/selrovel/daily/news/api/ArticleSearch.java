/*
 * Builds a GET search request from up to four positional arguments (keyword, sort_by, from,
 * time_stamp) and always adds a page size of 20.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataSearchList;

/**
 * @Describe 文章搜索
 */

public class ArticleSearch extends GetTask<DataSearchList> {
    public ArticleSearch(ApiCallback<DataSearchList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        if (args != null) {
            // Each key is put only when its position exists, so a single argument sends keyword
            // and size alone; arguments past the fourth are ignored, and null args sends size
            // only.
            if (args.length > 0)
                put("keyword", args[0]);
            if (args.length > 1)
                put("sort_by", args[1]);
            if (args.length > 2)
                put("from", args[2]);
            if (args.length > 3)
                put("time_stamp", args[3]);
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return "/api/article/search";
    }
}
