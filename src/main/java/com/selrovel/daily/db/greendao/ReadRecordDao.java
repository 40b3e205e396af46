package com.selrovel.daily.db.greendao;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ReadRecord;

import java.lang.ref.SoftReference;

public class ReadRecordDao extends BaseDao<ReadRecord, Long> {


    private ReadRecordDao() {
        super(DatabaseHolder.getSession().getReadRecordDao());
    }

    private static SoftReference<ReadRecordDao> instance;

    /**
     * Same soft-reference singleton as ReadNewsDao, guarded by the same ReadNewsDao.class lock.
     */
    public static ReadRecordDao getInstance() {
        if (instance == null || instance.get() == null) {
            synchronized (ReadNewsDao.class) {
                if (instance == null || instance.get() == null) {
                    instance = new SoftReference<>(new ReadRecordDao());
                }
            }
        }
        return instance.get();
    }

}
