/*
 * Maps ReadNewsBean objects to the READ_NEWS_BEAN table for greenDAO, keyed by the article id the
 * caller supplies. The DAO creates and drops the table, binds id, title, tag and url to statement
 * parameters in column order, and rebuilds beans from cursor rows at a given column offset.
 * Because the id is a primitive long, it is always written as given and SQLite's row id is never
 * copied back.
 */
package com.selrovel.daily.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrovel.daily.db.bean.ReadNewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_NEWS_BEAN" (written as greenDAO's generator would write it).
 */
public class ReadNewsBeanDao extends AbstractDao<ReadNewsBean, Long> {

    public static final String TABLENAME = "READ_NEWS_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public ReadNewsBeanDao(DaoConfig config) {
        super(config);
    }

    public ReadNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key is NOT NULL; title, tag and url may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_NEWS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"TAG\" TEXT," +
                "\"URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_NEWS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadNewsBean entity) {
        // Clearing first keeps a previous entity's text from carrying over when this one has a
        // null field.
        stmt.clearBindings();
        // Bound unconditionally, so a bean built without an id is stored under key 0.
        stmt.bindLong(1, entity.getId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadNewsBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadNewsBean readEntity(Cursor cursor, int offset) {
        // The key column is read without a NULL check because the schema forbids NULL there; NULL
        // text columns become null fields.
        return new ReadNewsBean(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, ReadNewsBean entity, int offset) {
        // Overwrites every field of the existing bean in place, including its key.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadNewsBean entity, long rowId) {
        // Returns the bean's own id and ignores rowId, which for this INTEGER PRIMARY KEY column
        // is the same value anyway.
        return entity.getId();
    }

    @Override
    public Long getKey(ReadNewsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReadNewsBean entity) {
        // Throws for every entity, so code that asks this DAO whether a bean has a key fails
        // regardless of the id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
