/*
 * Supplies the history screen's data as RxJava streams: a cached ranking-list request wrapped in a
 * Flowable, a lookup that turns article ids into stored article summaries, and a month of local
 * read records grouped into per-day lists. The two local loaders do their stream work on the io
 * scheduler and deliver on the Android main thread, while the network loader only moves delivery
 * to the main thread. loadLocalHistoryMap takes its rows from queryRecords and builds its day keys
 * with CalendarFragment.formatDate, so the keys use the same yyyyMMdd form the calendar checks
 * with isMarkedDate.
 */
package cn.torvavel.news.user.history;

import cn.torvavel.news.user.history.calendar.CalendarFragment;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.ui.widget.load.ILoad;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.bean.ReadRecord;
import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.daily.db.dao.ReadRecordRepository;
import com.selrovel.daily.db.greendao.ReadRecordDao;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryPresenter implements HistoryContract.HistoryModel {
    private List<HistoryResponse.DataBean.ArticleListBean> hotNewsList;

    @Override
    public Flowable request(String keyword) {
        return null;
    }

    @Override
    public Flowable<HistoryResponse.DataBean> loadHistoryByTime(long id) {
        return null;
    }

    /**
     * Emits one DataBean and then completes. On success that is the parsed response; on a request
     * error it is a new empty DataBean instead of an onError signal. The GetTask is built and
     * executed on each subscription, shows progress through the given load holder, and carries the
     * hotNews tag. The flatMap only re-wraps each item, and delivery is moved to the main thread.
     */
    @Override
    public Flowable<HistoryResponse.DataBean> loadHistoryWithLoading(ILoad load) {
        return Flowable.create(new FlowableOnSubscribe<HistoryResponse.DataBean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<HistoryResponse.DataBean> emitter) throws Exception {
                new GetTask<HistoryResponse.DataBean>(new EmptyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        deliver((HistoryResponse.DataBean) data);
                    }

                    // Checks for cancellation first so nothing is pushed to a subscriber that has
                    // already gone; onNext followed by onComplete makes the stream single-item.
                    public void deliver(HistoryResponse.DataBean data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errCode, int httpCode) {
                        // The base callback handles the error before the fallback empty DataBean
                        // is emitted, so the stream still completes normally.
                        super.onError(errCode, httpCode);
                        if (!emitter.isCancelled()) {
                            emitter.onNext(new HistoryResponse.DataBean());
                            emitter.onComplete();
                        }
                    }
                }) {
                    @Override
                    protected void onSetupParams(Object... params) {
                        // Request setup passes an empty channel_id, selects the cache_only policy
                        // and sets a cache max age of 1800, all read by GetTask.
                        put("channel_id", "");
                        cachePolicy("cache_only");
                        cacheMaxAge(1800);
                    }

                    @Override
                    protected String getApi() {
                        return "/api/article/rank_list";
                    }
                }.bindLoadViewHolder(load).setTag("hotNews").exe();

            }
        }, BackpressureStrategy.BUFFER).flatMap(new Function<HistoryResponse.DataBean, Publisher<HistoryResponse.DataBean>>() {
            @Override
            public Publisher<HistoryResponse.DataBean> apply(@NonNull HistoryResponse.DataBean data) throws Exception {
                return Flowable.just(data);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one DataBean whose local_list has a LocalListBean for each distinct id that
     * ReadNewsDao can load, copying id, title, url and the bean's tag as type. For example, ids 5,
     * 5, 9 with only 5 stored give a one-item list. Every inner publisher is a synchronous just or
     * empty, so the output keeps the input order. An empty input list still yields a DataBean with
     * an empty local_list, because toList emits even when no items arrive.
     */
    @Override
    public Single<HistoryResponse.DataBean> loadArticleList(List<HistoryResponse.DataBean.LocalListBean> ids) {
        // Dedupes by id and keeps the first occurrence, so repeated entries cause only one
        // database lookup.
        return Flowable.fromIterable(ids).distinct(new Function<HistoryResponse.DataBean.LocalListBean, Long>() {

            @Override
            public Long apply(@NonNull HistoryResponse.DataBean.LocalListBean localListBean) throws Exception {
                return localListBean.id;
            }
        }).flatMap(new Function<HistoryResponse.DataBean.LocalListBean, Publisher<Long>>() {
            @Override
            public Publisher<Long> apply(@NonNull HistoryResponse.DataBean.LocalListBean s) throws Exception {
                return Flowable.just(s.id);
            }
        }).flatMap(new Function<Long, Publisher<ReadNewsBean>>() {

            @Override
            public Publisher<ReadNewsBean> apply(@NonNull Long aLong) throws Exception {
                // An id with no stored record gives null here, and that item is skipped.
                ReadNewsBean bean = ReadNewsDao.getInstance().loadByKey(aLong);
                return bean == null ? Flowable.<ReadNewsBean>empty() : Flowable.just(bean);
            }
        }).flatMap(new Function<ReadNewsBean, Publisher<HistoryResponse.DataBean.LocalListBean>>() {
            @Override
            public Publisher<HistoryResponse.DataBean.LocalListBean> apply(@NonNull ReadNewsBean readNewsBean) throws Exception {

                HistoryResponse.DataBean.LocalListBean localListBean = new HistoryResponse.DataBean.LocalListBean();
                localListBean.id = readNewsBean.getId();
                localListBean.title = readNewsBean.getTitle();
                // The stored tag is carried over as the item's type.
                localListBean.type = readNewsBean.getTag();
                localListBean.url = readNewsBean.getUrl();
                return Flowable.just(localListBean);
            }
        }).toList().flatMap(new Function<List<HistoryResponse.DataBean.LocalListBean>, SingleSource<? extends HistoryResponse.DataBean>>() {
            @Override
            public SingleSource<? extends HistoryResponse.DataBean> apply(@NonNull List<HistoryResponse.DataBean.LocalListBean> dataBeen) throws Exception {
                HistoryResponse.DataBean dataBean = new HistoryResponse.DataBean();
                dataBean.local_list = dataBeen;
                return Single.just(dataBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Produces a map from yyyyMMdd day keys to that day's read records, covering one month back up
     * to now. Each record carries only id and time. If there are no records in that range, the
     * Single fails with a "NO DATA!" Throwable instead of emitting an empty map.
     */
    @Override
    public Single<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>> loadLocalHistoryMap() {
        Calendar startCalender = Calendar.getInstance();
        // Steps back one calendar month from now. When that day-of-month does not exist in the
        // earlier month, Calendar clamps it to that month's last day.
        startCalender.add(Calendar.MONTH, -1);

        long startTime = startCalender.getTimeInMillis();
        long endTime = Calendar.getInstance().getTimeInMillis();

        // Read records of the last month, grouped by day (yyyyMMdd key)
        return queryRecords(startTime, endTime)
                .switchIfEmpty(new Publisher<HistoryResponse.DataBean.LocalListBean>() {
                    @Override
                    public void subscribe(Subscriber<? super HistoryResponse.DataBean.LocalListBean> s) {
                        s.onError(new Throwable("NO DATA!"));
                    }
                })
                .groupBy(new Function<HistoryResponse.DataBean.LocalListBean, String>() {
                    @Override
                    public String apply(HistoryResponse.DataBean.LocalListBean localListBean) throws Exception {
                        return CalendarFragment.formatDate(new Date(localListBean.time));
                    }
                }).flatMapSingle(new Function<GroupedFlowable<String, HistoryResponse.DataBean.LocalListBean>, Single<List<HistoryResponse.DataBean.LocalListBean>>>() {
                    @Override
                    public Single<List<HistoryResponse.DataBean.LocalListBean>> apply(GroupedFlowable<String, HistoryResponse.DataBean.LocalListBean> stringLocalListBeanGroupedObservable) throws Exception {
                        return stringLocalListBeanGroupedObservable.toList();
                    }
                })
                .flatMap(new Function<List<HistoryResponse.DataBean.LocalListBean>, Flowable<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>>>() {
                    @Override
                    public Flowable<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>> apply(List<HistoryResponse.DataBean.LocalListBean> localListBeen) throws Exception {

                        HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> map = new HashMap<>();
                        // groupBy never emits an empty group, so get(0) exists, and every item in
                        // the list has the group's key, so recomputing the key from the first item
                        // gives the same string.
                        map.put(CalendarFragment.formatDate(new Date(localListBeen.get(0).time)), localListBeen);

                        return Flowable.just(map);
                    }
                })
                .toList().flatMap(new Function<List<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>>, SingleSource<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>>>() {
                    @Override
                    public SingleSource<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>> apply(@NonNull List<HashMap<String, List<HistoryResponse.DataBean.LocalListBean>>> hashMaps) throws Exception {
                        HashMap<String, List<HistoryResponse.DataBean.LocalListBean>> historyBodyMap = new HashMap<>();

                        for (int i = 0; i < hashMaps.size(); i++) {
                            historyBodyMap.putAll(hashMaps.get(i));
                        }

                        return Single.just(historyBodyMap);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * Runs the greenDAO query immediately when called, not on subscription. It selects records
     * whose creation date is between start and end, sorted descending, and maps each row to a
     * LocalListBean with only id (the news id) and time (the creation date) set.
     */
    private Flowable<HistoryResponse.DataBean.LocalListBean> queryRecords(long start, long end) {

        List<ReadRecord> readRecords = ReadRecordRepository.getInstance().queryBuilder().where(
                ReadRecordDao.Properties.CreationDate.between(start, end)
        ).orderDesc(ReadRecordDao.Properties.CreationDate).list();

        return Flowable.fromIterable(readRecords).flatMap(new Function<ReadRecord, Publisher<HistoryResponse.DataBean.LocalListBean>>() {
            @Override
            public Publisher<HistoryResponse.DataBean.LocalListBean> apply(@NonNull ReadRecord readRecord) throws Exception {

                HistoryResponse.DataBean.LocalListBean localListBean = new HistoryResponse.DataBean.LocalListBean();
                localListBean.id = readRecord.getNewsId();
                localListBean.time = readRecord.getCreationDate();
                return Flowable.just(localListBean);
            }
        });
    }
}
