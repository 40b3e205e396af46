/*
 * Fetches grouped dynamic notices with a page size of 20, returned as the grouped notify list.
 */
package cn.torvavel.news.user.api.request;

import cn.torvavel.news.user.api.bean.DataDynamicNotifyList;
import cn.torvavel.news.user.config.ApiConfig;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class DynamicNoticeApi extends GetTask<DataDynamicNotifyList> {
    public DynamicNoticeApi(ApiCallback<DataDynamicNotifyList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        put("size", 20);
        // Only params[0] is read and sent as start; with null or empty params only size is sent.
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.DYNAMIC_NOTICE;
    }
}
