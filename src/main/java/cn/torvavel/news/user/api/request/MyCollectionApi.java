/*
 * Fetches a page of collected articles from one of two paths, chosen by the redboat flag passed at
 * construction.
 */
package cn.torvavel.news.user.api.request;

import cn.torvavel.news.user.api.bean.DataCollectList;
import cn.torvavel.news.user.config.ApiConfig;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;

public class MyCollectionApi extends GetTask<DataCollectList> {
    /**
     * Only the constructor sets this flag, so it stays fixed for the task's life; true selects the
     * red boat article list path, false the ordinary collect list.
     */
    boolean redboat;

    //redboat=true 查询红船文章收藏列表
    //redboat=false 查询文章收藏列表
    public MyCollectionApi(ApiCallback<DataCollectList> callback, boolean redboat) {
        super(callback);
        this.redboat= redboat;
    }

    @Override
    protected void onSetupParams(Object... params) {
        // start is sent only when a first param is given; size is 20 in both cases.
        if (params != null && params.length > 0) {
            put("start", params[0]);
        }
        put("size", 20);
    }

    @Override
    protected String getApi() {
        return redboat ? ApiConfig.ApiPath.MY_REDBOAT_ARTICLE_LIST :ApiConfig.ApiPath.COLLECT_LIST;
    }
}
