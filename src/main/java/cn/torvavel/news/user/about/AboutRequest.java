/*
 * Defines the GET request that fetches about-page data from /api/about/detail and delivers it to
 * the supplied callback as a DataBean; it adds no parameters.
 */
package cn.torvavel.news.user.about;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class AboutRequest extends GetTask<AboutResponse.DataBean> {
    public AboutRequest(ApiCallback<AboutResponse.DataBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {

    }

    @Override
    protected String getApi() {
        return "/api/about/detail";
    }
}
