/*
 * Maps CityBean objects to the CITY_BEAN table for greenDAO in the same column sequence as the
 * bean's constructor: properties, CREATE TABLE columns, bind indices (ordinal + 1) and cursor
 * offsets all line up. Unlike the channel table, the key is a primitive long supplied by the
 * caller. The DAO therefore never adopts SQLite's row id and cannot tell a new entity from a
 * stored one by its key. The children list is not a column and is neither written nor restored.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.CityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_BEAN" (written as greenDAO's generator would write it).
 */
public class CityBeanDao extends AbstractDao<CityBean, Long> {

    public static final String TABLENAME = "CITY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Nav_type = new Property(3, String.class, "nav_type", false, "NAV_TYPE");
        public final static Property Nav_parameter = new Property(4, String.class, "nav_parameter", false, "NAV_PARAMETER");
        public final static Property Enabled = new Property(5, boolean.class, "enabled", false, "ENABLED");
        public final static Property Sort_number = new Property(6, int.class, "sort_number", false, "SORT_NUMBER");
        public final static Property SortCity = new Property(7, int.class, "sortCity", false, "SORT_CITY");
    }

    public CityBeanDao(DaoConfig config) {
        super(config);
    }

    public CityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id and every primitive field are NOT NULL; only the three text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," +
                "\"PARENT_ID\" INTEGER NOT NULL," +
                "\"NAME\" TEXT," +
                "\"NAV_TYPE\" TEXT," +
                "\"NAV_PARAMETER\" TEXT," +
                "\"ENABLED\" INTEGER NOT NULL," +
                "\"SORT_NUMBER\" INTEGER NOT NULL," +
                "\"SORT_CITY\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityBean entity) {
        stmt.clearBindings();
        // Id and parentId are always bound, even when they are still 0 or -1, because the
        // primitives have no null state; an unset id is stored as 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getParentId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String nav_type = entity.getNav_type();
        if (nav_type != null) {
            stmt.bindString(4, nav_type);
        }
        String nav_parameter = entity.getNav_parameter();
        if (nav_parameter != null) {
            stmt.bindString(5, nav_parameter);
        }
        // Enabled goes in as 1 or 0 and comes back as true for any non-zero value.
        stmt.bindLong(6, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(7, entity.getSort_number());
        stmt.bindLong(8, entity.getSortCity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        // Each column index is shifted by offset. The key and parentId are read without a NULL
        // check because the schema forbids NULL there.
        return new CityBean(
                cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Overwrites every stored field of the given bean, including its key, but leaves its
        // children list untouched.
        entity.setId(cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNav_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNav_parameter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.getShort(offset + 5) != 0);
        entity.setSort_number(cursor.getInt(offset + 6));
        entity.setSortCity(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityBean entity, long rowId) {
        // Ignores rowId and returns the id the bean already holds, so the stored key is always the
        // caller's value.
        return entity.getId();
    }

    @Override
    public Long getKey(CityBean entity) {
        // Returns null for a null entity, otherwise the id boxed into a Long.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CityBean entity) {
        // Any code path that asks this DAO whether an entity has a key fails with this exception,
        // whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
