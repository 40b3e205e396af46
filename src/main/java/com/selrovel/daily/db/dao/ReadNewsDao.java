/*
 * Gives access to the read-news table through a lazily created instance held only by a
 * SoftReference, so it can be reclaimed and rebuilt later. The insertReadNews methods save a news
 * bean and a matching ReadRecord on the RxJava io scheduler. Their failures are logged through
 * DatabaseHolder or a local consumer. The deprecated static methods pass their calls unchanged to
 * ReadStatusCache.
 */
package com.selrovel.daily.db.dao;

import android.util.Log;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.ReadStatusCache;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.bean.ReadRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;

public class ReadNewsDao extends BaseDao<ReadNewsBean, Long> {

    private ReadNewsDao() {
        super(DatabaseHolder.getSession().getReadNewsBeanDao());
    }

    /**
     * The reference is soft, so the garbage collector may clear it under memory pressure, and
     * getInstance then builds a new instance.
     */
    private static SoftReference<ReadNewsDao> instance;

    public static ReadNewsDao getInstance() {
        ReadNewsDao readNewsDao = null;
        // This is the fast path without a lock, used when the instance is still alive.
        if (instance != null) {
            readNewsDao = instance.get();
            if (readNewsDao != null) return readNewsDao;
        }
        synchronized (ReadNewsDao.class) {
            // Checks again under the lock; the local variable keeps a strong reference, so the new
            // instance cannot be cleared before it is returned.
            if (instance == null || (readNewsDao = instance.get()) == null) {
                instance = new SoftReference<>(readNewsDao = new ReadNewsDao());
            }
        }
        return readNewsDao;
    }

    public void insertReadNews(ReadNewsBean.Builder builder) {
        // build() runs on the calling thread, because Observable.just takes a value that is
        // already made; only the flatMap body runs on the io thread.
        Observable.just(builder.build()).flatMap(new Function<ReadNewsBean, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(@NonNull ReadNewsBean readNewsBean) throws Exception {
                // The cache is marked before either write, so isRead reports true even when a save
                // below fails, since BaseDao.save returns 0 instead of throwing.
                ReadStatusCache.markRead((int) readNewsBean.getId());
                ReadNewsDao.this.save(readNewsBean);
                // Emits the ReadRecord's row id, which IGNORE_RESULT discards.
                return Observable.just(ReadRecordRepository.getInstance().save(ReadRecord.newBuilder()
                        .newsId(readNewsBean.getId())
                        .build()));
            }
        }).subscribeOn(Schedulers.io()).subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
    }


    /**
     * Unlike the overload above, this one takes the record's creation date from the argument and
     * does not mark the read cache.
     */
    public void insertReadNews(ReadNewsBean.Builder builder, final long creationDate) {
        Observable.just(builder.build()).flatMap(new Function<ReadNewsBean, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(@NonNull ReadNewsBean readNewsBean) throws Exception {
                long id = ReadNewsDao.this.save(readNewsBean);
                ReadRecordRepository.getInstance().save(ReadRecord.newBuilder()
                        .newsId(readNewsBean.getId())
                        .creationDate(creationDate)
                        .build());
                // Emits the news bean's row id, which is 0 when its save failed.
                return Observable.just(id);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("db", "insert success id:" + aLong);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("db", "insert fail msg:" + throwable.toString());
            }
        });
    }

    /**
     * 初始化阅读缓存
     */
    @Deprecated()
    public static void refreshReadCache() {
        ReadStatusCache.refreshReadCache();
    }


    /**
     * 某记录是否已读
     *
     * @param docId
     * @return true:  已读
     */
    @Deprecated()
    public static boolean isRead(final int docId) {
        return ReadStatusCache.isRead(docId);
    }


    /**
     * 标记为已读
     *
     * @param newsId
     */
    @Deprecated()
    public static void markRead(int newsId) {
        ReadStatusCache.markRead(newsId);
    }
}
