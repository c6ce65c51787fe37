/*
 * Maps ReaderConfig objects to the seven-column BOOKMARK_BEAN table for greenDAO. Every column,
 * the key included, is nullable on the Java side. bindValues leaves a null field unbound so it is
 * stored as NULL, and readEntity turns NULL back into null rather than 0. The key column TIMESTAMP
 * is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the SQLite rowid: a value the
 * entity carries is used as is, and a null one is filled in by SQLite and copied back by
 * updateKeyAfterInsert.
 */
package com.smart.app.jijia.novel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.NovelDaoSession;
import app.model.ReaderConfig;

/**
 * DAO for table "BOOKMARK_BEAN": bookmarks, keyed by the time they were made. Token is the
 * book id, source the book name, label the chapter name, level the chapter index, count the
 * page and font the marked text; the columns follow the constructor order.
 */
public class BookmarkBeanDao extends AbstractDao<ReaderConfig, Long> {

    public static final String TABLENAME = "BOOKMARK_BEAN";

    /**
     * Properties of entity ReaderConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The timestamp field is also the primary key, so two bookmarks with the same timestamp
         * cannot both be stored.
         */
        public final static Property Timestamp = new Property(0, Long.class, "timestamp", true, "TIMESTAMP");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        /**
         * Level and count are Integer rather than int, so an unset value survives a save and load
         * as null instead of becoming 0.
         */
        public final static Property Level = new Property(4, Integer.class, "level", false, "LEVEL");
        public final static Property Count = new Property(5, Integer.class, "count", false, "COUNT");
        public final static Property Font = new Property(6, String.class, "font", false, "FONT");
    }


    public BookmarkBeanDao(DaoConfig config) {
        super(config);
    }

    public BookmarkBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite fills a NULL key with one more than the largest current
        // key, and it may reuse the key of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK_BEAN\" (" + //
                "\"TIMESTAMP\" INTEGER PRIMARY KEY ," + // 0: timestamp
                "\"TOKEN\" TEXT," + // 1: token
                "\"SOURCE\" TEXT," + // 2: source
                "\"LABEL\" TEXT," + // 3: label
                "\"LEVEL\" INTEGER," + // 4: level
                "\"COUNT\" INTEGER," + // 5: count
                "\"FONT\" TEXT);"); // 6: font
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderConfig entity) {
        // Clearing matters here because six of the seven fields can be null; without it, a null
        // label would keep the label of the previously inserted bookmark.
        stmt.clearBindings();

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(1, timestamp);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        // Integer values are bound through bindLong, which widens them without loss; SQLite stores
        // them as INTEGER.
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(6, count);
        }

        String font = entity.getFont();
        if (font != null) {
            stmt.bindString(7, font);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderConfig entity) {
        // Must bind exactly as the DatabaseStatement overload above does, parameter for parameter.
        stmt.clearBindings();

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(1, timestamp);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(6, count);
        }

        String font = entity.getFont();
        if (font != null) {
            stmt.bindString(7, font);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null, not 0, so it is not mistaken for key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReaderConfig readEntity(Cursor cursor, int offset) {
        // Column offsets 0 to 6 must follow the constructor's parameter order. Swapping two String
        // columns, such as source and label, would still compile but would silently mix up the
        // fields.
        ReaderConfig entity = new ReaderConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // timestamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // font
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReaderConfig entity, int offset) {
        entity.setTimestamp(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt reads the INTEGER column back; values bound from an Integer fit without
        // truncation.
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFont(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(ReaderConfig entity, long rowId) {
        // For an entity inserted with a null timestamp, rowId is the value SQLite chose, for
        // example 8 when the largest key was 7; writing it back makes the entity's key match its
        // row. When the timestamp was given, rowId equals it and nothing changes.
        entity.setTimestamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReaderConfig entity) {
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReaderConfig entity) {
        // Reports whether the entity already has a key, that is, a non-null timestamp.
        return entity.getTimestamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
