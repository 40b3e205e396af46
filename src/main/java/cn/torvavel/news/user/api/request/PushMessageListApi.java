/*
 * Fetches one page of message center push messages, 20 per page, returned as the message center
 * list.
 */
package cn.torvavel.news.user.api.request;

import cn.torvavel.news.user.api.bean.DataMessageCenterList;
import cn.torvavel.news.user.config.ApiConfig;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class PushMessageListApi extends GetTask<DataMessageCenterList> {
    public PushMessageListApi(ApiCallback<DataMessageCenterList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Only the first param is used, as start; with none, the request carries size alone.
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.PUSH_NOTIFY_LIST;
    }
}
