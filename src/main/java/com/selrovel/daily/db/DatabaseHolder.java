package com.selrovel.daily.db;

import android.content.Context;
import android.util.Log;

import com.selrovel.daily.db.greendao.DaoMaster;
import com.selrovel.daily.db.greendao.DaoSession;

import io.reactivex.functions.Consumer;

/**
 * init must run before getSession, which returns null until then. Every DAO constructor depends on
 * this.
 */
public class DatabaseHolder {
    private static final String DATABASE_NAME = "database-daily";

    private static DaoSession session;

    /**
     * The two consumers of a background write that nobody waits for: what it emits is ignored, and
     * a failure is logged rather than left to RxJava's error handler, which would end the app.
     */
    public static final Consumer<Object> IGNORE_RESULT = new Consumer<Object>() {
        @Override
        public void accept(Object o) throws Exception {
        }
    };
    public static final Consumer<Throwable> LOG_WRITE_FAILURE = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.e("db", "write fail msg:" + throwable.toString());
        }
    };

    /**
     * Synchronized so that concurrent first calls open the database only once.
     */
    public static synchronized void init(Context context) {
        if (session == null) {
            DaoOpenHelper helper = new
                    DaoOpenHelper(context, DATABASE_NAME);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            session = daoMaster.newSession();
        }
    }

    public static DaoSession getSession() {
        return session;
    }
}
