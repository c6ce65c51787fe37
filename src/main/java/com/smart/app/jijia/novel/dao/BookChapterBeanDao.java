/*
 * Maps BookChapterBean entities to rows of a chapter table for greenDAO's AbstractDao. The key is
 * an autoincrementing SQLite row id. createTable builds the table together with a unique index
 * over book id and chapter id. The bindValues overloads write ten fields by position, while the
 * readEntity methods rebuild or refill an entity through setters whose names differ from the
 * getters that bindValues reads. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity, and getKey and hasKey then report it. Ordinal k is bind position k + 1 and cursor
 * column offset + k.
 */
package com.smart.app.jijia.novel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_CHAPTER_BEAN". The entity has no getters for its book id, chapter id,
 * chapter name and index; its ReaderItem getters carry them: getTitle() is the book id,
 * getSummary() the chapter id, getUrl() the chapter name and getIndex() the chapter index.
 * A chapter is stored once per book: saving it again, even without a row id, replaces it.
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        /**
         * curChapterIndex, vip and pay are primitives. This is why their columns are NOT NULL and
         * why they are bound and read without null checks.
         */
        public final static Property CurChapterIndex = new Property(3, int.class, "curChapterIndex", false, "CUR_CHAPTER_INDEX");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property Vip = new Property(6, boolean.class, "vip", false, "VIP");
        public final static Property Pay = new Property(7, boolean.class, "pay", false, "PAY");
        public final static Property Start = new Property(8, Long.class, "start", false, "START");
        public final static Property End = new Property(9, Long.class, "end", false, "END");
    }


    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public BookChapterBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so ifNotExists covers both the table
        // and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the row id of a deleted row. The unique index
        // rejects a second row with the same BOOK_ID and CHAPTER_ID, but SQLite does not count
        // rows with NULL in either column as duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"CUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 3: curChapterIndex
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"VIP\" INTEGER NOT NULL ," + // 6: vip
                "\"PAY\" INTEGER NOT NULL ," + // 7: pay
                "\"START\" INTEGER," + // 8: start
                "\"END\" INTEGER);"); // 9: end
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_BOOK_ID_CHAPTER_ID ON \"BOOK_CHAPTER_BEAN\"" +
                " (\"BOOK_ID\" ASC,\"CHAPTER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        // SQLite drops the unique index along with the table, so no separate statement is needed.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Clearing resets every position to NULL. A null id therefore lets SQLite assign a fresh
        // row id on insert, and no field is carried over from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        // getTitle supplies the book id column, at position 3 for ordinal 2.
        String bookId = entity.getTitle();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        // The index is always bound; for example, getIndex() of 0 is stored as 0, not as NULL.
        stmt.bindLong(4, entity.getIndex());

        String chapterId = entity.getSummary();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String chapterName = entity.getUrl();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        // Booleans go in as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(7, entity.isVip() ? 1L: 0L);
        stmt.bindLong(8, entity.isPay() ? 1L: 0L);

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        // Mirror of the overload above for Android's statement type; both must bind the same
        // values at the same positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String bookId = entity.getTitle();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getIndex());

        String chapterId = entity.getSummary();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String chapterName = entity.getUrl();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        stmt.bindLong(7, entity.isVip() ? 1L: 0L);
        stmt.bindLong(8, entity.isPay() ? 1L: 0L);

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // The constructor takes the columns in table order, unlike bindValues, which goes through
        // the ReaderItem getters. For example, column offset + 5 becomes the chapter name
        // argument.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.getInt(offset + 3), // curChapterIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.getShort(offset + 6) != 0, // vip
            cursor.getShort(offset + 7) != 0, // pay
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // start
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // end
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Refills an existing entity in place. vip and pay come back true for any nonzero stored
        // value, and NULL columns overwrite old values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurChapterIndex(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVip(cursor.getShort(offset + 6) != 0);
        entity.setPay(cursor.getShort(offset + 7) != 0);
        entity.setStart(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEnd(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // Copying the row id back lets later update or delete calls find this row; for example, an
        // insert returning 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookChapterBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        // An entity that has not yet been inserted has a null id and so counts as keyless.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update these rows by their row id.
        return true;
    }

}
