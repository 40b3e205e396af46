/*
 * Runs a one-time cleanup of an old local SQLite database: it copies the stored session id into
 * UserBiz, then drops every table on a background thread. A static flag stops repeat runs within
 * the process, and a stored key-value flag stops them across launches. The session must be read on
 * the calling thread before the drop thread starts, because the drop removes t_session.
 */
package cn.torvavel.news.biz.core.legacy;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.storage.KeyValueStore;

/**
 * 清理旧版本的数据
 */
public class LegacyDataCleaner {
    private static final String CLEAN_UP_FLAG_KEY = "already_clean_up_v4";

    private static boolean cleanedUp;

    public static void cleanUp(Context context) {
        if (cleanedUp || KeyValueStore.get().getBoolean(CLEAN_UP_FLAG_KEY, false))
            return;
        // Both flags are set and committed before any database work, so a failure partway through
        // is not retried on a later launch.
        cleanedUp = true;
        KeyValueStore.get().put(CLEAN_UP_FLAG_KEY, true).commit();

        final LegacyDbHelper helper = new LegacyDbHelper(context);
        // If the file does not exist, this creates an empty one; because onCreate does nothing,
        // the table check then finds no t_session and nothing is migrated.
        final SQLiteDatabase database = helper.getWritableDatabase();

        migrateSession(database);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dropAllTables(database);
                } finally {
                    // The helper is closed only after the drop finishes, on the same thread that
                    // used the database.
                    helper.close();
                }
            }
        }).start();
    }

    private static void dropAllTables(SQLiteDatabase db) {
        // Every table listed in sqlite_master is dropped by name; a failure on one table is
        // printed and the loop moves on to the next.
        Cursor cursor = db.rawQuery("SELECT name from sqlite_master where type='table';", null);
        while (cursor.moveToNext()) {
            String tableName = cursor.getString(0);
            if (!TextUtils.isEmpty(tableName)) {
                try {
                    db.execSQL("DROP TABLE " + tableName);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
    }

    /**
     * 将用户老版本的session迁移过来
     */
    private static void migrateSession(SQLiteDatabase db) {
        // Only the first row's session_id is migrated, and only when it is non-empty. Any error is
        // printed and swallowed, so the tables are still dropped afterwards.
        try {
            if (hasTable(db, "t_session")) {
                Cursor cursor1 = db.rawQuery("SELECT _id, session_id, account_id, device_id FROM t_session", null);
                if (cursor1.moveToNext()) {
                    String session = cursor1.getString(1); // session
                    if (!TextUtils.isEmpty(session)) {
                        UserBiz.get().setV4SessionId(session);
                    }
                }
                cursor1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts sqlite_master entries of type table with that name; the result is true when the count
     * is above zero and false when it is zero or no row comes back.
     */
    private static boolean hasTable(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery(String.format("select count(*) as c from sqlite_master where type ='table' and name ='%s';", table), null);
        boolean result = false;
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                result = true;
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Opens the legacy file under its old name and version; because onCreate and onUpgrade are
     * empty, opening it never builds or changes a schema.
     */
    private static class LegacyDbHelper extends SQLiteOpenHelper {
        static final String DB_NAME = "zb_new.db";
        static final int DB_VERSION = 40000;

        public LegacyDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
