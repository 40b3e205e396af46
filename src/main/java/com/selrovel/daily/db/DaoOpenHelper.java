/*
 * Opens the app database through DaoMaster.OpenHelper; its constructors forward the name and an
 * optional cursor factory, and onUpgrade only delegates to the parent.
 */
package com.selrovel.daily.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selrovel.daily.db.greendao.DaoMaster;

public class DaoOpenHelper extends DaoMaster.OpenHelper {
    public DaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
