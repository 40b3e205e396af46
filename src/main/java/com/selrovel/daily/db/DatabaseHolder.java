package com.selrovel.daily.db;

import android.content.Context;

import com.selrovel.daily.db.greendao.DaoMaster;
import com.selrovel.daily.db.greendao.DaoSession;

/**
 * init must run before getSession, which returns null until then. Every DAO constructor depends on
 * this.
 */
public class DatabaseHolder {
    private static final String DATABASE_NAME = "database-daily";

    private static DaoSession session;

    /**
     * Synchronized so that concurrent first calls open the database only once.
     */
    public static synchronized void init(Context context) {
        if (session == null) {
            DaoMaster.DevOpenHelper helper = new
                    DaoMaster.DevOpenHelper(context, DATABASE_NAME);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            session = daoMaster.newSession();
        }
    }

    public static DaoSession getSession() {
        return session;
    }
}
