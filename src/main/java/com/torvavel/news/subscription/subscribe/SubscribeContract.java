/*
 * Splits subscribing into view, presenter and model parts. The presenter's submitSubscribe runs
 * the model's request task and, on success, reports the new state through showSubscribed, as
 * DetailPresenterImpl does.
 */
package com.torvavel.news.subscription.subscribe;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.ApiCallback;

/**
 * 栏目订阅：页面、presenter、model 各自的订阅部分
 */
public interface SubscribeContract {

    interface ViewCallbacks {
        void showSubscribed(boolean subscribed);
    }

    interface PresenterCallbacks {
        void submitSubscribe(String columnId, boolean subscribe);
    }

    interface ModelCallbacks {
        /**
         * exe(栏目id, 是否订阅)
         */
        ApiTask<Void> requestSubscribe(ApiCallback<Void> callback);
    }
}
