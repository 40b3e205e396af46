/*
 * Sends a GET with no parameters to the hot word list path; the callback receives a
 * DataHotWordList and any setup arguments are ignored.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.DataHotWordList;

/**
 * @Describe 搜索热词列表
 */

public class HotWordList extends GetTask<DataHotWordList> {
    public HotWordList(ApiCallback<DataHotWordList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
    }

    @Override
    protected String getApi() {
        return "/api/hot_word/list";
    }
}
