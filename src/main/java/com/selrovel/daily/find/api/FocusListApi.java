/*
 * GET request for the notice-board focus list, 20 items per request. When a first parameter is
 * given, it is sent as start; NoticeBoardAdapter passes the last item's sort number or null.
 */
package com.selrovel.daily.find.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.find.bean.DataFocusList;

/**
 * 通知公告列表
 */
public class FocusListApi extends GetTask<DataFocusList> {
    public FocusListApi(ApiCallback<DataFocusList> mApiCallback) {
        super(mApiCallback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return "/api/article/notice_focus_list";
    }
}
