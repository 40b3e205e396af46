/*
 * Requests a page of grouped comments from the comment select path, always sending a size of 20
 * plus optional time and position parameters.
 */
package cn.torvavel.news.user.api.request;

import cn.torvavel.news.user.api.bean.DataDynamicCommentList;
import cn.torvavel.news.user.config.ApiConfig;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class CommentSelectApi extends GetTask<DataDynamicCommentList> {
    public CommentSelectApi(ApiCallback<DataDynamicCommentList> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        put("size", 20);
        // Once any params are passed, at least three are read: start_time, first_select, and a
        // Long end_time that is sent only when nonzero; a fourth, if present, is sent as start.
        if (params != null && params.length > 0) {
            put("start_time", params[0]);
            put("first_select", params[1]);
            // The cast needs params[2] to be a Long; 0L means no end time is sent.
            if (((Long) params[2]) != 0) {
                put("end_time", params[2]);
            }
            if (params.length >= 4) {
                put("start", params[3]);
            }
        }
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.COMMENT_SELECT;
    }
}
