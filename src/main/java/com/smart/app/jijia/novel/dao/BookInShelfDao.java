/*
 * Maps shelf entries to the BOOK_IN_SHELF table for greenDAO. The table has a single text column
 * that is also the primary key, so the entity is nothing but its key, supplied by the caller
 * rather than generated by SQLite.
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
import app.shelf.BookInShelf;

/**
 * DAO for table "BOOK_IN_SHELF". The session registers it for BookInShelf and has no getter for
 * it.
 */
public class BookInShelfDao extends AbstractDao<BookInShelf, String> {

    public static final String TABLENAME = "BOOK_IN_SHELF";

    /**
     * Properties of entity BookInShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * As the only property, with ordinal 0 and the primary-key flag, this key alone makes up
         * and identifies a row.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
    }


    public BookInShelfDao(DaoConfig config) {
        super(config);
    }

    public BookInShelfDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL lets each book id appear at most once and forbids NULL, so
        // inserting an entity with a null bookId fails with a constraint error, and a plain insert
        // of an id already present also fails, while greenDAO's insertOrReplace overwrites it.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_IN_SHELF\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_IN_SHELF\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInShelf entity) {
        // After clearing, a null bookId leaves parameter 1 as NULL, which the NOT NULL key
        // rejects.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInShelf entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text at offset + 0, read as a String rather than a long.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookInShelf readEntity(Cursor cursor, int offset) {
        BookInShelf entity = new BookInShelf( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // bookId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookInShelf entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected final String updateKeyAfterInsert(BookInShelf entity, long rowId) {
        // rowId is ignored: a TEXT primary key is separate from SQLite's internal rowid, so the
        // key stays the bookId the caller already set.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookInShelf entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInShelf entity) {
        // False only when bookId is null, the same case the table refuses on insert.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
