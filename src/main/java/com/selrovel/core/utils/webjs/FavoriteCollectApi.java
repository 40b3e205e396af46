/*
 * Sends a POST to the favorite-collect endpoint, typed Void, with three positional parameters.
 */
package com.selrovel.core.utils.webjs;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;

public class FavoriteCollectApi extends PostTask<Void> {
    public FavoriteCollectApi(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Callers must pass at least three params, in the order id, action, url_scheme, or
        // indexing throws.
        put("id", params[0]);
        put("action", params[1]);
        put("url_scheme", params[2]);
    }

    @Override
    protected String getApi() {
        return "/api/favorite/collect";
    }
}
