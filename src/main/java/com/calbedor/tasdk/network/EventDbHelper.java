/*
 * Defines and migrates TASDKData, the SQLite table that holds one row per tracked event, keyed by
 * an auto-increment id. SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when
 * the stored version is lower than the one given to the constructor. EventStore passes VERSION.
 * createTables is the fallback for any failed upgrade step and builds the same columns as
 * onCreate. The upgrade steps after version 5 add exactly the four columns that case 5's table
 * lacks compared with onCreate, so a new column has to be added to onCreate, createTables and a
 * new onUpgrade case together.
 */
package com.calbedor.tasdk.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Schema version that EventStore hands to the constructor. Raising it makes onUpgrade run once
     * for each number above the stored one, so every new value needs a matching case there.
     * Lowering it below an installed database's version reaches SQLiteOpenHelper's default
     * onDowngrade, which throws because this class does not override it.
     */
    static final int VERSION = 7;

    /**
     * The file name is fixed, but the target version is whatever the caller passes. The helper
     * does not open the file here; that waits for the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public EventDbHelper(Context context, int newVersion) {
        super(context, "TASDKBASE.db", null, newVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the version-7 table in one go. It includes e_dur as an integer and se_soid,
        // se_aoid and se_ost, which upgraded databases only gain in cases 6 and 7. SQLite does not
        // enforce varchar lengths, so longer strings are stored whole. AUTOINCREMENT keeps ids
        // rising and never reuses a deleted row's id, which lets EventStore read oldest-first by
        // id and delete by id.
        String sql = "create table TASDKData (" +
                "ak varchar(60)," +
                "av varchar(20)," +
                "an varchar(20)," +
                "bid varchar(30)," +
                "channel varchar(20)," +
                "country varchar(20)," +
                "carrier varchar(8)," +
                "dm varchar(20)," +
                "dur varchar(8)," +
                "e_key varchar(8)," +
                "e_type varchar(8)," +
                "e_dur integer," +
                "ip varchar(16)," +
                "jb varchar(2)," +
                "lat varchar(20)," +
                "lng varchar(20)," +
                "lang varchar(8)," +
                "mpId varchar(20)," +
                "nt varchar(8)," +
                "os varchar(8)," +
                "ov varchar(12)," +
                "pv varchar(256)," +
                "refer varchar(30)," +
                "sv varchar(20)," +
                "sh varchar(8)," +
                "sw varchar(8)," +

                "se_vt varchar(16)," +
                "se_no varchar(12)," +
                "se_dur varchar(16)," +
                "se_name varchar(30)," +
                "se_code varchar(8)," +
                "se_ac varchar(16)," +
                "se_pt varchar(16)," +
                "se_ot varchar(8)," +
                "se_oid varchar(32)," +
                "se_osn varchar(64)," +
                "se_oids varchar(1024)," +
                "se_cid varchar(32)," +
                "se_csn varchar(128)," +
                "se_sw varchar(128)," +
                "se_oam varchar(12)," +
                "se_ono varchar(12)," +
                "se_pp varchar(8)," +
                "se_su varchar(4)," +
                "se_ex varchar(4096)," +
                "se_soid varchar(12)," +
                "se_aoid varchar(12)," +
                "se_ost varchar(12)," +

                "tz varchar(20)," +
                "uid varchar(30)," +
                "UUID varchar(40)," +
                "vt varchar(8)," +
                "id integer primary key AUTOINCREMENT" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Only delegates to SQLiteOpenHelper.close under this object's lock. EventStore closes the
     * database objects it obtains rather than calling this.
     */
    @Override
    public synchronized void close() {
        super.close();
    }

    // Applies each version step in turn; if a step fails, the tables are dropped and recreated.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps start one past the stored version. A database at version 5 opened with 7 runs case
        // 6, which adds three se_ columns, then case 7, which adds e_dur. Numbers with no case
        // fall through the switch and do nothing.
        int fromVersion = oldVersion + 1;

        for (int i = fromVersion; i <= newVersion; i++) {
            switch (i) {
                // Version 2 extends the older TADate and LocalDate tables, which this class never
                // creates itself. When either is missing, its first alter throws and the catch
                // rebuilds from scratch.
                case 2:
                    try {
                        db.execSQL("alter table TADate add ak varchar(60)");
                        db.execSQL("alter table TADate add e_key varchar(20)");
                        db.execSQL("alter table TADate add e_type varchar(20)");
                        db.execSQL("alter table TADate add e_value varchar(40)");
                        db.execSQL("alter table TADate add e_item varchar(20)");
                        db.execSQL("alter table TADate add e_itn varchar(20)");
                        db.execSQL("alter table TADate add e_itt varchar(20)");
                        db.execSQL("alter table TADate add bid varchar(30)");
                        db.execSQL("alter table LocalDate add loadIndex varchar(20)");
                        // Every existing LocalDate row gets loadIndex "0", because an update with
                        // a null where clause touches all rows.
                        ContentValues values = new ContentValues();
                        values.put("loadIndex", "0");
                        db.update("LocalDate", values, null, null);
                    } catch (Exception e) {
                        // createTables already yields the full current schema, so returning skips
                        // the later cases. Those cases would otherwise try to re-add columns that
                        // now exist, and SQLite rejects a duplicate column.
                        createTables(db);
                        return;
                    }
                    break;

                case 3:
                    try {
                        db.execSQL("alter table TADate add e_no varchar(12)");
                        db.execSQL("alter table TADate add dur varchar(20)");
                        db.execSQL("alter table TADate add e_dur varchar(12)");
                        db.execSQL("alter table TADate add e_vt varchar(12)");
                    } catch (Exception e) {
                        createTables(db);
                        return;
                    }
                    break;

                case 4:
                    try {
                        // The two tables created here last only until the version 5 step, which
                        // drops them along with TADate.
                        String tadata2 = "create table CustomEventData (e_key varchar(20)," +
                                "e_type varchar(20),e_value varchar(40)," +
                                "e_item varchar(20),e_itn varchar(20)," +
                                "e_itt varchar(20),e_no varchar(12),e_dur varchar(12)," +
                                "e_vt varchar(12),vs varchar(60),mpId varchar(20)," +
                                "vt varchar(8),id integer primary key AUTOINCREMENT)";
                        db.execSQL(tadata2);

                        String tadata3 = "create table PageCustomEventData (i_itn varchar(20)," +
                                "i_item varchar(20),i_key varchar(40)," +
                                "i_value varchar(20),mpId varchar(20)," +
                                "vt varchar(8),vs varchar(60),id integer primary key " +
                                "AUTOINCREMENT)";
                        db.execSQL(tadata3);

                    } catch (Exception e) {
                        createTables(db);
                        return;
                    }
                    break;

                case 5:

                    try {
                        String sql = "";
                        // Version 5 throws away every earlier event table and its rows before
                        // rebuilding.
                        sql = "drop table if exists " + "CustomEventData" + ";";
                        db.execSQL(sql);
                        sql = "drop table if exists " + "PageCustomEventData" + ";";
                        db.execSQL(sql);
                        sql = "drop table if exists " + "PageCustomEventData" + ";";
                        db.execSQL(sql);
                        sql = "drop table if exists TADate;";
                        db.execSQL(sql);
                        sql = "drop table if exists TASDKData;";
                        db.execSQL(sql);

                        // This is the version-5 shape of TASDKData. Compared with onCreate it
                        // lacks e_dur, se_soid, se_aoid and se_ost, which is why cases 6 and 7
                        // must run after it. Added columns end up last in the table, but
                        // EventStore looks columns up by name, so the different order reads the
                        // same.
                        sql = "create table TASDKData (" +
                                "ak varchar(60)," +
                                "av varchar(20)," +
                                "an varchar(20)," +
                                "bid varchar(30)," +
                                "channel varchar(20)," +
                                "country varchar(20)," +
                                "carrier varchar(8)," +
                                "dm varchar(20)," +
                                "dur varchar(8)," +
                                "e_key varchar(8)," +
                                "e_type varchar(8)," +
                                "ip varchar(16)," +
                                "jb varchar(2)," +
                                "lat varchar(20)," +
                                "lng varchar(20)," +
                                "lang varchar(8)," +
                                "mpId varchar(20)," +
                                "nt varchar(8)," +
                                "os varchar(8)," +
                                "ov varchar(12)," +
                                "pv varchar(256)," +
                                "refer varchar(30)," +
                                "sv varchar(20)," +
                                "sh varchar(8)," +
                                "sw varchar(8)," +

                                "se_vt varchar(16)," +
                                "se_no varchar(12)," +
                                "se_dur varchar(16)," +
                                "se_name varchar(30)," +
                                "se_code varchar(8)," +
                                "se_ac varchar(16)," +
                                "se_pt varchar(16)," +
                                "se_ot varchar(8)," +
                                "se_oid varchar(32)," +
                                "se_osn varchar(64)," +
                                "se_oids varchar(1024)," +
                                "se_cid varchar(32)," +
                                "se_csn varchar(128)," +
                                "se_sw varchar(128)," +
                                "se_oam varchar(12)," +
                                "se_ono varchar(12)," +
                                "se_pp varchar(8)," +
                                "se_su varchar(4)," +
                                "se_ex varchar(4096)," +

                                "tz varchar(20)," +
                                "uid varchar(30)," +
                                "UUID varchar(40)," +
                                "vt varchar(8)," +
                                "id integer primary key AUTOINCREMENT" +
                                ")";

                        db.execSQL(sql);
                    } catch (Exception e) {
                        createTables(db);
                        return;
                    }
                    break;

                case 6:
                    try {
                        // An alter that adds a column leaves existing rows with null in it, so
                        // events stored before this step have no se_soid, se_aoid or se_ost.
                        db.execSQL("alter table TASDKData add se_soid varchar(12)");
                        db.execSQL("alter table TASDKData add se_aoid varchar(12)");
                        db.execSQL("alter table TASDKData add se_ost varchar(12)");
                    } catch (Exception e) {
                        createTables(db);
                        return;
                    }
                    break;

                case 7:
                    try {
                        // e_dur is added as an integer to match onCreate. Older rows hold null
                        // here, and EventStore reads this column with getLong.
                        db.execSQL("alter table TASDKData add e_dur integer");
                    } catch (Exception e) {
                        createTables(db);
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Drops every table the upgrade path has created, apart from LocalDate, then builds TASDKData
     * with the same columns as onCreate, so all stored events are lost. An exception at any step
     * is swallowed and the method returns, leaving the database however far the steps got.
     * onUpgrade is not told of the failure.
     */
    public void createTables(SQLiteDatabase db) {
        String sql = "";
        try {
            sql = "drop table if exists " + "CustomEventData" + ";";
            db.execSQL(sql);
            sql = "drop table if exists " + "PageCustomEventData" + ";";
            db.execSQL(sql);
            sql = "drop table if exists " + "PageCustomEventData" + ";";
            db.execSQL(sql);
            sql = "drop table if exists TADate;";
            db.execSQL(sql);
            sql = "drop table if exists TASDKData;";
            db.execSQL(sql);

            sql = "create table TASDKData (" +
                    "ak varchar(60)," +
                    "av varchar(20)," +
                    "an varchar(20)," +
                    "bid varchar(30)," +
                    "channel varchar(20)," +
                    "country varchar(20)," +
                    "carrier varchar(8)," +
                    "dm varchar(20)," +
                    "dur varchar(8)," +
                    "e_key varchar(8)," +
                    "e_type varchar(8)," +
                    "e_dur integer," +
                    "ip varchar(16)," +
                    "jb varchar(2)," +
                    "lat varchar(20)," +
                    "lng varchar(20)," +
                    "lang varchar(8)," +
                    "mpId varchar(20)," +
                    "nt varchar(8)," +
                    "os varchar(8)," +
                    "ov varchar(12)," +
                    "pv varchar(256)," +
                    "refer varchar(30)," +
                    "sv varchar(20)," +
                    "sh varchar(8)," +
                    "sw varchar(8)," +

                    "se_vt varchar(16)," +
                    "se_no varchar(12)," +
                    "se_dur varchar(16)," +
                    "se_name varchar(30)," +
                    "se_code varchar(8)," +
                    "se_ac varchar(16)," +
                    "se_pt varchar(16)," +
                    "se_ot varchar(8)," +
                    "se_oid varchar(32)," +
                    "se_osn varchar(64)," +
                    "se_oids varchar(1024)," +
                    "se_cid varchar(32)," +
                    "se_csn varchar(128)," +
                    "se_sw varchar(128)," +
                    "se_oam varchar(12)," +
                    "se_ono varchar(12)," +
                    "se_pp varchar(8)," +
                    "se_su varchar(4)," +
                    "se_ex varchar(4096)," +
                    "se_soid varchar(12)," +
                    "se_aoid varchar(12)," +
                    "se_ost varchar(12)," +

                    "tz varchar(20)," +
                    "uid varchar(30)," +
                    "UUID varchar(40)," +
                    "vt varchar(8)," +
                    "id integer primary key AUTOINCREMENT" +
                    ")";

            db.execSQL(sql);
        } catch (Exception e) {
            return;
        }
    }


}
