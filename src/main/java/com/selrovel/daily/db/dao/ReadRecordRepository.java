/*
 * Provides one shared repository over the session's read-record DAO, created lazily and held only
 * through a soft reference. The garbage collector may drop it, and a later call then builds a
 * fresh one.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ReadRecord;

import java.lang.ref.SoftReference;

public class ReadRecordRepository extends BaseDao<ReadRecord, Long> {


    private ReadRecordRepository() {
        super(DatabaseHolder.getSession().getReadRecordDao());
    }

    private static SoftReference<ReadRecordRepository> instance;

    /**
     * Same soft-reference singleton as ReadNewsDao, guarded by the same ReadNewsDao.class lock.
     */
    public static ReadRecordRepository getInstance() {
        ReadRecordRepository result = instance == null ? null : instance.get();
        if (result == null) {
            // Locks on ReadNewsDao.class rather than this class, so creation here waits on any
            // other code holding that same lock.
            synchronized (ReadNewsDao.class) {
                result = instance == null ? null : instance.get();
                if (result == null) {
                    result = new ReadRecordRepository();
                    instance = new SoftReference<>(result);
                }
            }
        }
        return result;
    }

}
