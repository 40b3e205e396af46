/*
 * Posts selected ids, unselected ids and a nav version to the navigation update path; the Void
 * result type means the callback gets no parsed body.
 */
package com.selrovel.daily.news.api;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * @Describe 更新应用栏目
 */

public class AppNavUpdate extends PostTask<Void> {
    public AppNavUpdate(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... args) {
        // Needs at least three arguments in this order; fewer throw
        // ArrayIndexOutOfBoundsException.
        put("selected_ids", args[0]);
        put("unselected_ids", args[1]);
        put("nav_version", args[2]);
    }

    @Override
    protected String getApi() {
        return "/api/app_nav/update_by_user";
    }
}
