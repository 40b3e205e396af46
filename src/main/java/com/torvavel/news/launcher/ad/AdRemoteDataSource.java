/*
 * Supplies the splash ad by fetching the start-page list from the server, falling back to the JSON
 * cache when the request is slow. Subscription runs on the io scheduler and results are delivered
 * on the main thread. The remote Flowable emits one item and completes on success; with no cached
 * data the fallback completes without emitting.
 */
package com.torvavel.news.launcher.ad;

import android.text.TextUtils;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.JsonUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdRemoteDataSource implements AdContract.AdDataSource {

    @Override
    public Flowable<AdResponse.DataBean> load() {
        // Falls back to the cached ad when the request takes longer than a second.
        return requestRemote()
                .timeout(1000L, TimeUnit.MILLISECONDS, loadCached())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This runs while load builds the chain, not when the timeout fires, so the fallback holds
     * whatever was cached at that moment.
     */
    private Flowable<AdResponse.DataBean> loadCached() {
        String data = AppConfig.getInstance().getSplashAdCache();
        if (!TextUtils.isEmpty(data)) {
            // A non-empty cached string becomes one DataBean; otherwise the stream completes at
            // once and the view gets onFinish with no ad.
            return Flowable.just(JsonUtils.fromJson(data, AdResponse.DataBean.class));
        }
        return Flowable.empty();
    }

    private Flowable<AdResponse.DataBean> requestRemote() {
        return Flowable.create(new FlowableOnSubscribe<AdResponse.DataBean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<AdResponse.DataBean> emitter) throws Exception {
                // Only onSuccess is overridden here; if no success arrives within one second, the
                // timeout switches to the cache. The isCancelled check keeps a late success from
                // emitting after that switch.
                new GetTask<AdResponse.DataBean>(new EmptyCallback<AdResponse.DataBean>() {
                    @Override
                    public void onSuccess(AdResponse.DataBean data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }
                }) {

                    @Override
                    protected void onSetupParams(Object... args) {

                    }

                    @Override
                    protected String getApi() {
                        return "/api/app_start_page/list";
                    }
                }.exe();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
