/*
 * Maps per-book reading-history records to the BOOK_HISTORY_BEAN table for greenDAO, with the same
 * ordinal scheme as the chapter table: Property ordinal n is CREATE TABLE column n, bind index n +
 * 1 and cursor column offset + n. The row key is a Long assigned by SQLite and written back into
 * the entity after insert, and BOOK_ID carries a UNIQUE constraint. Two columns are primitive and
 * NOT NULL, so they are always bound and read without null checks, while the other three are
 * nullable.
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
import app.novel.model2.BookReadHistory;

/**
 * DAO for table "BOOK_HISTORY_BEAN": one reading-history row per book (BOOK_ID is unique, so
 * inserting a new row for a book replaces its old one). DEL_STATUS 1 marks a row the user
 * cleared; it stays until the cleaner removes it.
 */
public class BookHistoryBeanDao extends AbstractDao<BookReadHistory, Long> {

    public static final String TABLENAME = "BOOK_HISTORY_BEAN";

    /**
     * Properties of entity BookReadHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key column; being INTEGER PRIMARY KEY, it is the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property LastReadTime = new Property(2, Long.class, "lastReadTime", false, "LAST_READ_TIME");
        /**
         * long.class rather than Long.class marks a primitive field, matching the NOT NULL column
         * and the unconditional bind and read below.
         */
        public final static Property TotalReadTime = new Property(3, long.class, "totalReadTime", false, "TOTAL_READ_TIME");
        public final static Property DelStatus = new Property(4, int.class, "delStatus", false, "DEL_STATUS");
    }


    public BookHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public BookHistoryBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on BOOK_ID makes SQLite reject a plain insert of a second row with the same
        // non-null book id, while several rows with a NULL book id are allowed because NULLs never
        // compare equal.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT UNIQUE ," + // 1: bookId
                "\"LAST_READ_TIME\" INTEGER," + // 2: lastReadTime
                "\"TOTAL_READ_TIME\" INTEGER NOT NULL ," + // 3: totalReadTime
                "\"DEL_STATUS\" INTEGER NOT NULL );"); // 4: delStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookReadHistory entity) {
        // Clearing the reused statement first makes a null id, bookId or lastReadTime stay NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        Long lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindLong(3, lastReadTime);
        }
        // Primitive getters cannot return null, so parameters 4 and 5 are always bound, which the
        // NOT NULL columns require.
        stmt.bindLong(4, entity.getTotalReadTime());
        stmt.bindLong(5, entity.getDelStatus());
    }

    /**
     * Must mirror the DatabaseStatement overload bind for bind; greenDAO picks the overload by the
     * kind of statement it holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookReadHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        Long lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindLong(3, lastReadTime);
        }
        stmt.bindLong(4, entity.getTotalReadTime());
        stmt.bindLong(5, entity.getDelStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookReadHistory readEntity(Cursor cursor, int offset) {
        // Only the three boxed columns are null-checked; totalReadTime and delStatus are read
        // directly, and the NOT NULL schema keeps them from meeting a NULL.
        BookReadHistory entity = new BookReadHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastReadTime
            cursor.getLong(offset + 3), // totalReadTime
            cursor.getInt(offset + 4) // delStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookReadHistory entity, int offset) {
        // Refills an existing entity with the same ordinals and null handling as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastReadTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTotalReadTime(cursor.getLong(offset + 3));
        entity.setDelStatus(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookReadHistory entity, long rowId) {
        // The insert's rowId equals _id here, so it becomes the entity's id, and from then on
        // hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookReadHistory entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookReadHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which the in-place readEntity uses.
        return true;
    }

}
