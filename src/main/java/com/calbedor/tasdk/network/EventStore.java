/*
 * Saves tracked events to the TASDKData table through EventDbHelper and hands them back in
 * batches. insert queues the new record in memory and writes every queued record, so records that
 * fail are kept for the next call. queryAll returns up to 20 of the oldest rows as EventRecord
 * objects carrying their row ids, and delete removes rows by those ids. All three are synchronized
 * on the store, and each opens the database from the helper and closes it before returning.
 */
package com.calbedor.tasdk.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbedor.tasdk.model.EventRecord;
import com.calbedor.tasdk.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventStore {

    private EventDbHelper dbHelper;
    /**
     * Records still waiting to be written. insert adds to it and removes an entry only once its
     * row is stored, so a record that fails is retried on every later insert. It is touched only
     * under the store's lock.
     */
    private List<EventRecord> tempCache;

    /**
     * If construction throws, the message is logged and both fields stay null.
     */
    public EventStore(Context context) {
        try {
            dbHelper = new EventDbHelper(context, EventDbHelper.VERSION);
            tempCache = new ArrayList<>();
        } catch (Exception e){
            Log.e("erro", e.getMessage()+"  9");
        }

    }

    /**
     * Reads at most 20 rows with the lowest ids first, so with AUTOINCREMENT the oldest stored
     * events come back before newer ones. An empty table gives an empty list.
     */
    public synchronized List<EventRecord> queryAll() {
        List<EventRecord> bases = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String orderBy = "id";
        // SQLiteDatabase.query takes the limit as text and uses it as the LIMIT clause.
        String count = "20";
        Cursor cursor = db.query("TASDKData", null, null, null, null, null,
                orderBy, count);
        while (cursor.moveToNext()) {
            EventRecord baseRecord = new EventRecord();
            // Each column is found by name, not position, so tables built by onCreate and by the
            // upgrade path read the same although their column order differs.
            baseRecord.setAppKey(cursor.getString(cursor.getColumnIndex("ak")));
            baseRecord.setAppVersion(cursor.getString(cursor.getColumnIndex("av")));
            baseRecord.setAppName(cursor.getString(cursor.getColumnIndex("an")));
            baseRecord.setBundleId(cursor.getString(cursor.getColumnIndex("bid")));
            baseRecord.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
            baseRecord.setCountry(cursor.getString(cursor.getColumnIndex("country")));
            baseRecord.setCarrier(cursor.getString(cursor.getColumnIndex("carrier")));
            baseRecord.setDeviceModel(cursor.getString(cursor.getColumnIndex("dm")));
            baseRecord.setDuration(cursor.getString(cursor.getColumnIndex("dur")));
            baseRecord.setEventKey(cursor.getString(cursor.getColumnIndex("e_key")));
            baseRecord.setEventType(cursor.getString(cursor.getColumnIndex("e_type")));
            // e_dur is the one integer column, so it is read with getLong. Every other field is
            // read as a string.
            baseRecord.setEventDuration(cursor.getLong(cursor.getColumnIndex("e_dur")));
            baseRecord.setIp(cursor.getString(cursor.getColumnIndex("ip")));
            baseRecord.setJailbreak(cursor.getString(cursor.getColumnIndex("jb")));
            baseRecord.setLatitude(cursor.getString(cursor.getColumnIndex("lat")));
            baseRecord.setLongitude(cursor.getString(cursor.getColumnIndex("lng")));
            baseRecord.setLanguage(cursor.getString(cursor.getColumnIndex("lang")));
            baseRecord.setMpId(cursor.getString(cursor.getColumnIndex("mpId")));
            baseRecord.setNetworkType(cursor.getString(cursor.getColumnIndex("nt")));
            baseRecord.setOs(cursor.getString(cursor.getColumnIndex("os")));
            baseRecord.setOsVersion(cursor.getString(cursor.getColumnIndex("ov")));
            baseRecord.setPageVersion(cursor.getString(cursor.getColumnIndex("pv")));
            baseRecord.setReferrer(cursor.getString(cursor.getColumnIndex("refer")));
            baseRecord.setSdkVersion(cursor.getString(cursor.getColumnIndex("sv")));
            baseRecord.setScreenHeight(cursor.getString(cursor.getColumnIndex("sh")));
            baseRecord.setScreenWidth(cursor.getString(cursor.getColumnIndex("sw")));
            baseRecord.setEventVisitTime(cursor.getString(cursor.getColumnIndex("se_vt")));
            baseRecord.setSessionNo(cursor.getString(cursor.getColumnIndex("se_no")));
            baseRecord.setSessionDuration(cursor.getString(cursor.getColumnIndex("se_dur")));
            baseRecord.setSessionName(cursor.getString(cursor.getColumnIndex("se_name")));
            baseRecord.setEventCode(cursor.getString(cursor.getColumnIndex("se_code")));
            baseRecord.setEventAction(cursor.getString(cursor.getColumnIndex("se_ac")));
            baseRecord.setEventPageType(cursor.getString(cursor.getColumnIndex("se_pt")));
            baseRecord.setEventOpenType(cursor.getString(cursor.getColumnIndex("se_ot")));
            baseRecord.setEventObjectId(cursor.getString(cursor.getColumnIndex("se_oid")));
            baseRecord.setEventObjectName(cursor.getString(cursor.getColumnIndex("se_osn")));
            baseRecord.setEventObjectIds(cursor.getString(cursor.getColumnIndex("se_oids")));
            baseRecord.setEventClassId(cursor.getString(cursor.getColumnIndex("se_cid")));
            baseRecord.setEventClassName(cursor.getString(cursor.getColumnIndex("se_csn")));
            baseRecord.setEventSwitch(cursor.getString(cursor.getColumnIndex("se_sw")));
            baseRecord.setEventObjectAmount(cursor.getString(cursor.getColumnIndex("se_oam")));
            baseRecord.setEventObjectNo(cursor.getString(cursor.getColumnIndex("se_ono")));
            baseRecord.setEventPrePage(cursor.getString(cursor.getColumnIndex("se_pp")));
            baseRecord.setEventSum(cursor.getString(cursor.getColumnIndex("se_su")));
            baseRecord.setEventExtra(cursor.getString(cursor.getColumnIndex("se_ex")));
            baseRecord.setEventSourceObjectId(cursor.getString(cursor.getColumnIndex("se_soid")));
            baseRecord.setEventAimObjectId(cursor.getString(cursor.getColumnIndex("se_aoid")));
            baseRecord.setEventObjectStatus(cursor.getString(cursor.getColumnIndex("se_ost")));

            baseRecord.setTimeZone(cursor.getString(cursor.getColumnIndex("tz")));
            baseRecord.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
            baseRecord.setUuid(cursor.getString(cursor.getColumnIndex("UUID")));
            baseRecord.setVisitTime(cursor.getString(cursor.getColumnIndex("vt")));

            // The row id travels with the record, so the same list can be given to delete to
            // remove exactly these rows.
            baseRecord.setRecordId(cursor.getInt(cursor.getColumnIndex("id")));
            bases.add(baseRecord);
        }
        cursor.close();
        // Closing releases the connection after each call. The next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();
        return bases;
    }

    /**
     * Appends the record to tempCache first, then writes the whole cache in order. Example: if A
     * failed earlier and B arrives, the cache is [A, B]. Two successful inserts leave size 0 in
     * the log, while an exception on A stops the loop and leaves [A, B] for the next call.
     */
    public synchronized void insert(EventRecord record) {
        SQLiteDatabase database = null;
        tempCache.add(record);
        try {
            database = dbHelper.getWritableDatabase();
            // An explicit iterator is needed because entries are removed during the loop. Removing
            // through the list itself would throw ConcurrentModificationException.
            for (Iterator<EventRecord> iterator = tempCache.iterator(); iterator.hasNext(); ) {
                EventRecord eventRecord = iterator.next();

                ContentValues values = new ContentValues();
                // These keys must match the column names in EventDbHelper. A key the table lacks
                // makes insertOrThrow throw, which ends the loop.
                values.put("ak", eventRecord.getAppKey());
                values.put("av", eventRecord.getAppVersion());
                values.put("an", eventRecord.getAppName());
                values.put("bid", eventRecord.getBundleId());
                values.put("channel", eventRecord.getChannel());
                values.put("country", eventRecord.getCountry());
                values.put("carrier", eventRecord.getCarrier());
                values.put("dm", eventRecord.getDeviceModel());
                values.put("dur", eventRecord.getDuration());
                values.put("e_key", eventRecord.getEventKey());
                values.put("e_type", eventRecord.getEventType());
                values.put("e_dur", eventRecord.getEventDuration());
                values.put("ip", eventRecord.getIp());
                values.put("jb", eventRecord.getJailbreak());
                values.put("lat", eventRecord.getLatitude());
                values.put("lng", eventRecord.getLongitude());
                values.put("lang", eventRecord.getLanguage());
                values.put("mpId", eventRecord.getMpId());
                values.put("nt", eventRecord.getNetworkType());
                values.put("os", eventRecord.getOs());
                values.put("ov", eventRecord.getOsVersion());
                values.put("pv", eventRecord.getPageVersion());
                values.put("refer", eventRecord.getReferrer());
                values.put("sv", eventRecord.getSdkVersion());
                values.put("sh", eventRecord.getScreenHeight());
                values.put("sw", eventRecord.getScreenWidth());
                values.put("se_vt", eventRecord.getEventVisitTime());
                values.put("se_no", eventRecord.getSessionNo());
                values.put("se_dur", eventRecord.getSessionDuration());
                values.put("se_name", eventRecord.getSessionName());
                values.put("se_code", eventRecord.getEventCode());
                values.put("se_ac", eventRecord.getEventAction());
                values.put("se_pt", eventRecord.getEventPageType());
                values.put("se_ot", eventRecord.getEventOpenType());
                values.put("se_oid", eventRecord.getEventObjectId());
                values.put("se_osn", eventRecord.getEventObjectName());
                values.put("se_oids", eventRecord.getEventObjectIds());
                values.put("se_cid", eventRecord.getEventClassId());
                values.put("se_csn", eventRecord.getEventClassName());
                values.put("se_sw", eventRecord.getEventSwitch());
                values.put("se_oam", eventRecord.getEventObjectAmount());
                values.put("se_ono", eventRecord.getEventObjectNo());
                values.put("se_pp", eventRecord.getEventPrePage());
                values.put("se_su", eventRecord.getEventSum());
                values.put("se_ex", eventRecord.getEventExtra());
                values.put("se_soid", eventRecord.getEventSourceObjectId());
                values.put("se_aoid", eventRecord.getEventAimObjectId());
                values.put("se_ost", eventRecord.getEventObjectStatus());
                values.put("tz", eventRecord.getTimeZone());
                values.put("uid", eventRecord.getUserId());
                values.put("UUID", eventRecord.getUuid());
                values.put("vt", eventRecord.getVisitTime());

                // insertOrThrow throws on failure instead of returning -1. A failed row therefore
                // jumps to the catch, and neither it nor any record after it in the cache is
                // removed.
                long id = database.insertOrThrow("TASDKData", null, values);
                if (id >= 0) {
                    iterator.remove();
                }
                Logger.logPrivate("addBase", eventRecord.toString(), id + "");
            }
            Logger.logPrivate("mTempCacheList", "List size: " + tempCache.size());
        } catch (Exception e) {
            Logger.logPrivateError("addBase", e);
        } finally {
            // The database is closed even when a write fails. It is null here only if opening it
            // threw.
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Deletes by the ids carried in the records, such as those returned by queryAll. Null or empty
     * input returns before the database is opened.
     */
    public synchronized void delete(List<EventRecord> baseRecords) {
        if (baseRecords == null || baseRecords.isEmpty()) {
            return;
        }
        StringBuffer pid = new StringBuffer();
        int recordSize = baseRecords.size();
        // Ids 3, 4 and 7 become the clause "id in (3,4,7)". The ids are joined into the clause
        // text rather than passed as selection arguments.
        for (int i = 0; i < recordSize; i++) {
            pid.append(baseRecords.get(i).getRecordId());
            if (i < recordSize - 1) {
                pid.append(",");
            }
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String where = String.format("id in (%s)", pid.toString());
        // The logged value is the number of rows removed. Ids with no matching row lower that
        // count and raise no error.
        Logger.logPrivate("deleteBases-result", database.delete("TASDKData", where, null) + "");
        database.close();
    }

}
