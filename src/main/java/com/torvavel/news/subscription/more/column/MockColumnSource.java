/*
 * Produces fake column data for the recommend contract. fetchColumns waits 400 ms, then builds
 * thirty random ColumnBean entries and emits them once on the Android main thread.
 * loadColumnsAsync does nothing and returns null.
 */
package com.torvavel.news.subscription.more.column;

import com.torvavel.news.subscription.store.BaseStore;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.callback.EmptyCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MockColumnSource extends BaseStore implements ColumnContract.RecommendContract<List<ColumnResponse.DataBean.ColumnBean>> {

    @Override
    public ApiTask loadColumnsAsync(EmptyCallback<ColumnResponse.DataBean> callback) {
        //由于数据全部都是mock的，所以此接口不需要实现
        return null;
    }

    @Override
    public Flowable<List<ColumnResponse.DataBean.ColumnBean>> fetchColumns(String column_ids) {
        // timer emits a single tick after 400 ms, and flatMap turns that tick into the mock list.
        // column_ids is ignored, and each subscription gets a fresh random list.
        return Flowable.timer(400L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Publisher<List<ColumnResponse.DataBean.ColumnBean>>>() {
                    @Override
                    public Publisher<List<ColumnResponse.DataBean.ColumnBean>> apply(@NonNull
                                                                                                 Long aLong) throws Exception {
                        Random random = new Random();
                        //mock一些栏目数据
                        List<ColumnResponse.DataBean.ColumnBean> ns = new ArrayList<>();
                        for (int i = 0; i < 30; i++) {
                            ColumnResponse.DataBean.ColumnBean n = new ColumnResponse.DataBean.ColumnBean();
                            // nextInt(1000) yields 0 to 999, so counts and the name suffix stay in
                            // that range, for example subscribe_count 417.
                            n.article_count = random.nextInt(1000);
                            n.subscribe_count = random.nextInt(1000);
                            n.name = "文化中国" + random.nextInt(1000);
                            n.subscribed = random.nextBoolean();
                            ns.add(n);
                        }
                        return Flowable.just(ns);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }
}
