package com.torvavel.news.subscription.home;

import com.torvavel.news.subscription.data.BaseDataSource;
import com.torvavel.news.subscription.home.SubscriptionContract.SubscriptionSource;
import com.torvavel.news.subscription.provider.SubscriptionDataProvider;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.annotations.e;
import io.reactivex.c.h;
import io.reactivex.i;

import java.util.concurrent.TimeUnit;

/**
 * Both load methods read from the SubscriptionDataProvider singleton. Only createFirstPageRequest
 * calls the API.
 */
public class SubscriptionRemoteDataSource extends BaseDataSource implements SubscriptionSource<SubscriptionResponse> {

	/**
	 * 我订阅的专栏
	 */
	@Override
	public i<SubscriptionResponse> loadMySubscriptions(String page) {
		// 400 ms here matches the shortest time set on the first-page request.
		return
				i.b(400, TimeUnit.MILLISECONDS)
						.i(new h<Long, org.a.b<SubscriptionResponse>>() {
					@Override
					public org.a.b<SubscriptionResponse> apply(@e Long aLong) throws Exception {
						SubscriptionResponse response = SubscriptionDataProvider.getInstance().getMySubscriptions();
						return i.a(response);
					}
				})
				.c(io.reactivex.f.a.d())
				.a(io.reactivex.a.b.a.a());
	}

	@Override
	public i<SubscriptionResponse> loadRecommendedColumns(String page) {
		return
				i.b(400, TimeUnit.MILLISECONDS)
						.i(new h<Long, org.a.b<SubscriptionResponse>>() {
							@Override
							public org.a.b<SubscriptionResponse> apply(@e Long aLong) throws Exception {
								SubscriptionResponse response = SubscriptionDataProvider.getInstance().getRecommendedColumns();
								return i.a(response);
							}
						})
						.c(io.reactivex.f.a.d())
						.a(io.reactivex.a.b.a.a());
	}

	/**
	 * 创建第一次请求的api
	 */
	@Override
	public ApiTask createFirstPageRequest(EmptyCallback<SubscriptionResponse.DataBean> callback) {
		// Sends no parameters. The 400 passed to setShortestTime matches the delay in the two load
		// methods.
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
