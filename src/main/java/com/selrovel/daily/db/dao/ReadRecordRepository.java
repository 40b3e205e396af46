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
        if (instance == null || instance.get() == null) {
            synchronized (ReadNewsDao.class) {
                if (instance == null || instance.get() == null) {
                    instance = new SoftReference<>(new ReadRecordRepository());
                }
            }
        }
        return instance.get();
    }

}
