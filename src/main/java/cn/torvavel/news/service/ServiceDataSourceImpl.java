/*
 * Supplies the service screen's data in two ways: an Rx stream that fetches service data after a
 * short delay, and a GET task for the web-link info endpoint, which the presenter runs.
 */
package cn.torvavel.news.service;

import cn.torvavel.news.service.api.ServiceApiClient;
import cn.torvavel.news.service.model.ServiceResponse;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * ServiceDataSourceImpl
 */
public class ServiceDataSourceImpl implements ServiceContract.ServiceDataSource {
    @Override
    public Flowable<ServiceResponse> requestServices(String url) {

        // Nothing starts until someone subscribes. The blocking requestServiceData call then runs
        // on a background thread once the 400 ms timer fires, and its result or error is delivered
        // on the main thread.
        Flowable<ServiceResponse> rsp = Flowable
                .timer(400, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, Publisher<ServiceResponse>>() {
                    @Override
                    public Publisher<ServiceResponse> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        return Flowable.just(ServiceApiClient.get().requestServiceData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return rsp;
    }

    @Override
    public GetTask<ServiceResponse.DataBean> loadServiceInfo(EmptyCallback<ServiceResponse.DataBean> callback) {
        return new GetTask<ServiceResponse.DataBean>(callback) {
            @Override
            protected String getApi() {
                return "/api/web_link/info";
            }

            @Override
            protected void onSetupParams(Object... args) {
                cachePolicy("no_cache");
            }
        };
    }
}
