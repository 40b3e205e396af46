/*
 * Supplies subscription column data to the home screen. Both load methods wait 400 ms, read a
 * response from the SubscriptionDataProvider singleton and deliver it on the Android main thread,
 * while createFirstPageRequest returns a GET task for the first page info endpoint.
 */
package com.torvavel.news.subscription.home;

import com.torvavel.news.subscription.data.BaseDataSource;
import com.torvavel.news.subscription.home.SubscriptionContract.SubscriptionSource;
import com.torvavel.news.subscription.provider.SubscriptionDataProvider;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public class SubscriptionRemoteDataSource extends BaseDataSource implements SubscriptionSource<SubscriptionResponse> {

	/**
	 * 我订阅的专栏
	 */
	@Override
	public Flowable<SubscriptionResponse> loadMySubscriptions(String page) {
		// Flowable.timer emits on the computation scheduler by default, so the provider is read on
		// that thread; subscribeOn(newThread) only moves the subscription, and page is ignored.
		return
				Flowable.timer(400, TimeUnit.MILLISECONDS)
						.flatMap(new Function<Long, Publisher<SubscriptionResponse>>() {
					@Override
					public Publisher<SubscriptionResponse> apply(@NonNull Long aLong) throws Exception {
						// A null response makes Flowable.just throw, which reaches the subscriber
						// as onError.
						SubscriptionResponse response = SubscriptionDataProvider.getInstance().getMySubscriptions();
						return Flowable.just(response);
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Flowable<SubscriptionResponse> loadRecommendedColumns(String page) {
		return
				Flowable.timer(400, TimeUnit.MILLISECONDS)
						.flatMap(new Function<Long, Publisher<SubscriptionResponse>>() {
							@Override
							public Publisher<SubscriptionResponse> apply(@NonNull Long aLong) throws Exception {
								SubscriptionResponse response = SubscriptionDataProvider.getInstance().getRecommendedColumns();
								return Flowable.just(response);
							}
						})
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 创建第一次请求的api
	 */
	@Override
	public ApiTask createFirstPageRequest(EmptyCallback<SubscriptionResponse.DataBean> callback) {
		return new GetTask<SubscriptionResponse.DataBean>(callback) {
			@Override
			protected void onSetupParams(Object... params) {
			}

			@Override
			protected String getApi() {
				return "/api/column/first_page_info";
			}
		}.setShortestTime(400);
	}
}
