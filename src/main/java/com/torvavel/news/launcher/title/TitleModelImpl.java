/*
 * Adapts callback-based GetTask requests into Flowables for the title bar's version check and
 * point-notice check. Each subscription creates and runs a new request; a successful response is
 * emitted once followed by completion, unless the subscriber has already cancelled. Results are
 * observed on the Android main thread so subscribers can update views directly.
 */
package com.torvavel.news.launcher.title;

import com.torvavel.news.launcher.title.TitleContract.TitleModel;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class TitleModelImpl implements TitleModel {
    @Override
    public Flowable<TitleResponse.DataBean> fetchVersion(final String id) {
        // Nothing is requested until subscription, and every new subscriber triggers a separate
        // request.
        return Flowable.create(new FlowableOnSubscribe<TitleResponse.DataBean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<TitleResponse.DataBean> emitter) throws Exception {
                // Only onSuccess reaches the emitter; on any other outcome this code emits neither
                // an item nor completion.
                GetTask getTask = new GetTask<TitleResponse.DataBean>(new EmptyCallback<TitleResponse.DataBean>() {
                    @Override
                    public void onSuccess(TitleResponse.DataBean dataBean) {
                        deliver(dataBean);
                    }

                    public void deliver(TitleResponse.DataBean result) {
                        // Skips emitting after the subscriber has disposed, for example after the
                        // presenter's stop.
                        if (!emitter.isCancelled()) {
                            // Exactly one item then completion, so the Flowable behaves as a
                            // single-value source.
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }
                }) {
                    @Override
                    protected void onSetupParams(Object... ids) {

                    }

                    @Override
                    protected String getApi() {
                        return "/api/web_link/version";
                    }
                };
                getTask.exe();
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TitleResponse.DataBean> fetchNotice(final long pushTimestamp,final long arTimestamp) {
        return Flowable.create(new FlowableOnSubscribe<TitleResponse.DataBean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<TitleResponse.DataBean> emitter) throws Exception {
                GetTask getTask = new GetTask<TitleResponse.DataBean>(new EmptyCallback<TitleResponse.DataBean>() {
                    @Override
                    public void onSuccess(TitleResponse.DataBean dataBean) {
                        deliver(dataBean);
                    }

                    public void deliver(TitleResponse.DataBean result) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }
                }) {
                    @Override
                    protected void onSetupParams(Object... ids) {
                        // ids follow the argument order of exe below: index 0 is the push
                        // timestamp and index 1 the AR timestamp, so swapping the arguments would
                        // swap the request parameters.
                        put("push_timestamp",ids[0]);
                        put("ar_timestamp",ids[1]);
                    }

                    @Override
                    protected String getApi() {
                        return "/api/account/point_notice";
                    }
                };
                // Supplies the two values that onSetupParams reads as ids[0] and ids[1].
                getTask.exe(pushTimestamp,arTimestamp);
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread());
    }
}
