package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.domain.base.BaseData;

/**
 * 分享新闻接口
 */
public class ShareNewsRequest extends PostTask<BaseData>{

    public ShareNewsRequest(ApiCallback<BaseData> callback) {
        super(callback);
    }

    /**
     * params[0] is the article id and params[1] the URL scheme. Fewer than two params throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onSetupParams(Object... params) {
        put("article_id", params[0]);
        put("url_scheme", params[1]);
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.shareNewsPath;
    }
}
