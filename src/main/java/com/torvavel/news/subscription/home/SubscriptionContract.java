/*
 * Groups the view, presenter and data source interfaces of the subscription home screen. The
 * presenter takes untyped actions, the view shows the two column lists or an error, and the source
 * supplies them as Flowables or as a first page task.
 */
package com.torvavel.news.subscription.home;

import com.torvavel.news.subscription.recycler.BaseModel;
import com.torvavel.news.subscription.recycler.BasePresenter;
import com.torvavel.news.subscription.recycler.BaseView;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Flowable;

public class SubscriptionContract {

	interface SubscriptionView extends BaseView<SubscriptionPresenter> {
		void showMySubscriptions(SubscriptionResponse.DataBean columnBase);
		void showRecommendations(SubscriptionResponse.DataBean columnBase);

        void showError(String s);
    }

    interface SubscriptionPresenter extends BasePresenter {
		void handleAction(Object... args);
	}

	interface SubscriptionSource<T> {

		Flowable<T> loadMySubscriptions(String page);

		Flowable<T> loadRecommendedColumns(String page);

		ApiTask createFirstPageRequest(EmptyCallback<SubscriptionResponse.DataBean> columnBaseEmptyCallback);
	}
}
