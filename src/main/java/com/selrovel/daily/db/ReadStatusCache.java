/*
 * Keeps an in-memory record of which news ids were read, stored as a SparseBooleanArray keyed by
 * int id. refreshReadCache runs on the RxJava io scheduler. It empties the cache and reloads the
 * ids of read records from the last 90 days. It then deletes the older read records, then deletes
 * each saved news row whose id is not in the rebuilt cache. isRead and markRead use the array
 * under the class lock, and ensureCache creates the array lazily the first time something writes
 * to it.
 */
package com.selrovel.daily.db;

import android.database.Cursor;
import android.util.SparseBooleanArray;

import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.daily.db.dao.ReadRecordRepository;
import com.selrovel.daily.db.greendao.ReadNewsBeanDao;
import com.selrovel.daily.db.greendao.ReadRecordDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.SqlUtils;

public class ReadStatusCache {

    /**
     * Null until the first markRead or refresh; it is volatile so that the unlocked null check in
     * ensureCache sees an array created on another thread.
     */
    private static volatile SparseBooleanArray readCache;

    /**
     * 初始化阅读缓存
     */
    public static void refreshReadCache() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                synchronized (ReadStatusCache.class) {
                    // The existing array is cleared in place; a null cache is left for ensureCache
                    // to create below.
                    if (readCache != null) {
                        readCache.clear();
                    }
                }

                final AbstractDao recordDao = ReadRecordRepository.getInstance().getDao();
                String idColumn = ReadRecordDao.Properties.NewsId.columnName;
                String sql = SqlUtils.createSqlSelect(
                        recordDao.getTablename(),
                        "T",
                        new String[]{idColumn},
                        false);

                StringBuilder builder = new StringBuilder(sql);
                builder.append(" WHERE ");
                SqlUtils.appendProperty(builder, "T", ReadRecordDao.Properties.CreationDate)
                        .append(">=?");//只查询3个月内的阅读记录
                // The cutoff is 90 days in milliseconds. 3*30*24*60*60 = 7,776,000 still fits in
                // an int, and the final 1000L turns the product into a long, 7,776,000,000, which
                // an int could not hold.
                long expireTime = System.currentTimeMillis() - 3 * 30 * 24 * 60 * 60 * 1000L;
                Cursor cursor = recordDao.getDatabase().rawQuery(builder.toString(), new String[]{String.valueOf(expireTime)});
                try {
                    // Sizes a new array by the row count, so 250 rows give capacity 250 and 4 rows
                    // give the minimum of 10; an array that already exists keeps its size.
                    ensureCache(cursor.getCount());//写入缓存之前先创建数组
                    if (cursor.moveToFirst()) {
                        do {
                            synchronized (ReadStatusCache.class) {
                                // Column 0 is the only selected column, the news id, and it is
                                // narrowed to int for the array key.
                                readCache.put((int) cursor.getLong(0), true);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }

                //删除3个月前的阅读记录
                recordDao.queryBuilder().where(ReadRecordDao.Properties.CreationDate.lt(expireTime)).buildDelete().executeDeleteWithoutDetachingEntities();
                final AbstractDao newsDao = ReadNewsDao.getInstance().getDao();
                String ids = ReadNewsBeanDao.Properties.Id.columnName;
                String newsSql = SqlUtils.createSqlSelect(
                        newsDao.getTablename(),
                        "T",
                        new String[]{ids},
                        false);

                Cursor newsCursor = newsDao.getDatabase().rawQuery(newsSql, null);
                Set<Long> set = new HashSet<>();
                try {
                    if (newsCursor.moveToFirst()) {
                        do {
                            long id = newsCursor.getLong(0);
                            // Relies on the cache just rebuilt: a news row whose read record is
                            // older than the cutoff, or that has none, is collected for deletion.
                            if (!ReadStatusCache.isRead((int) id)) { //不在已读缓存中
                                set.add(id);
                            }
                        } while (newsCursor.moveToNext());
                    }
                } finally {
                    newsCursor.close();
                }
                newsDao.deleteByKeyInTx(set);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
    }

    /**
     * 某记录是否已读
     *
     * @param docId
     * @return true:  已读
     */
    public static boolean isRead(final int docId) {
        synchronized (ReadStatusCache.class) {
            // Returns false while the cache does not exist yet, for example before the first
            // refresh or markRead.
            return readCache != null && readCache.get(docId);
        }
    }


    /**
     * 标记为已读
     *
     * @param newsId
     */
    public static void markRead(int newsId) {
        // The capacity of 1 is raised to the minimum of 10 if this call creates the array.
        ensureCache(1);
        synchronized (ReadStatusCache.class) {
            readCache.put(newsId, true);
        }
    }

    /**
     * 初始化 SparseBooleanArray
     */
    private static void ensureCache(int newCapacity) {
        // The null test is checked once without a lock and again inside it, so concurrent callers
        // create only one array.
        if (readCache == null) {//初始化缓存array
            synchronized (ReadNewsDao.class) {
                if (readCache == null) {
                    readCache = new SparseBooleanArray(newCapacity <= 10 ? 10 : newCapacity);
                }
            }
        }
    }
}
