/*
 * Maps ChannelBean objects to the CHANNEL_BEAN table for greenDAO. It creates and drops the table,
 * binds an entity's fields to statement parameters, rebuilds entities from cursor rows, and
 * manages the nullable Long key. Property ordinals, column order in CREATE TABLE, bind indices
 * (ordinal + 1) and cursor offsets all follow the same sequence, so a column change must touch all
 * four together. Because the key column is a plain INTEGER PRIMARY KEY, an entity inserted with a
 * null id receives SQLite's row id, which is then written back into the bean.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_BEAN" (written as greenDAO's generator would write it).
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, Long> {

    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Each ordinal is the column position used by readEntity, and the last argument is the column
     * name used in queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Nav_type = new Property(2, String.class, "nav_type", false, "NAV_TYPE");
        public final static Property Nav_parameter = new Property(3, String.class, "nav_parameter", false, "NAV_PARAMETER");
        public final static Property Selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property Collapsed = new Property(5, boolean.class, "collapsed", false, "COLLAPSED");
        public final static Property SortKey = new Property(6, int.class, "sortKey", false, "SORT_KEY");
    }

    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails if the table already exists. The two flag columns
     * and the sort column are NOT NULL because the bean stores them as primitives.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"NAV_TYPE\" TEXT," +
                "\"NAV_PARAMETER\" TEXT," +
                "\"SELECTED\" INTEGER NOT NULL," +
                "\"COLLAPSED\" INTEGER NOT NULL," +
                "\"SORT_KEY\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Bindings left over from the previous entity are cleared first, so a field skipped below
        // because it is null goes to the database as NULL rather than as a stale value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String nav_type = entity.getNav_type();
        if (nav_type != null) {
            stmt.bindString(3, nav_type);
        }
        String nav_parameter = entity.getNav_parameter();
        if (nav_parameter != null) {
            stmt.bindString(4, nav_parameter);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.isSelected() ? 1L : 0L);
        stmt.bindLong(6, entity.isCollapsed() ? 1L : 0L);
        stmt.bindLong(7, entity.getSortKey());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, which the Long key type allows.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Offset is added to every column index so the entity can be read from any starting column
        // of the cursor; NULL text columns become null fields.
        return new ChannelBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0,
                cursor.getShort(offset + 5) != 0,
                cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNav_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNav_parameter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setCollapsed(cursor.getShort(offset + 5) != 0);
        entity.setSortKey(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // Copies the row id SQLite assigned into the bean so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
