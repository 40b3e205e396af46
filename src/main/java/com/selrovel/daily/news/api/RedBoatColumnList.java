/*
 * Fetches red boat columns over GET into a RedShipCategoryBean, putting class_id only when a
 * non-null first argument is given.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.daily.news.bean.RedShipCategoryBean;

public class RedBoatColumnList extends GetTask<RedShipCategoryBean> {

    public RedBoatColumnList(ApiCallback<RedShipCategoryBean> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // args is read without a null check, so it must be non-null; an empty array sends no
        // parameters.
        if (args.length > 0 && args[0] != null)
            put("class_id", args[0]);
    }

    @Override
    protected String getApi() {
        return "/api/red_boat/red_boat_columns";
    }
}
