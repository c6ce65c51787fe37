/*
 * Maps book-detail records to the BOOK_INFO_BEAN table for greenDAO, keyed by a text book id that
 * the caller supplies. The 24 Property ordinals fix one shared column order: ordinal n is CREATE
 * TABLE column n, bind index n + 1 in both bindValues overloads, and cursor column offset + n and
 * constructor argument n + 1 in the reading code. Nullable fields (the strings and latestVersion)
 * are bound only when present and null-checked on read. The int, long and float fields are NOT
 * NULL, always bound and read directly. Adding a field means extending the Properties, the CREATE
 * TABLE text, both binders and both readers in step.
 */
package com.smart.app.jijia.novel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_INFO_BEAN". Keyed by the book id; the columns follow the order of the
 * entity's 24-argument constructor. Display text, category, pictures, chapters and the purchase
 * and shelf flags are not stored.
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, String> {

    public static final String TABLENAME = "BOOK_INFO_BEAN";

    /**
     * Properties of entity BookInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; being text, SQLite does not generate it, so the caller must
         * set it before insert.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property ClassId = new Property(4, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(5, String.class, "className", false, "CLASS_NAME");
        public final static Property ChildClassName = new Property(6, String.class, "childClassName", false, "CHILD_CLASS_NAME");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Words = new Property(8, String.class, "words", false, "WORDS");
        /**
         * int.class marks a primitive field, matched by a NOT NULL column and bound at index 10 on
         * every insert.
         */
        public final static Property FreeChapterCount = new Property(9, int.class, "freeChapterCount", false, "FREE_CHAPTER_COUNT");
        public final static Property BookDesc = new Property(10, String.class, "bookDesc", false, "BOOK_DESC");
        public final static Property Cover = new Property(11, String.class, "cover", false, "COVER");
        public final static Property Summary = new Property(12, String.class, "summary", false, "SUMMARY");
        public final static Property Encoding = new Property(13, String.class, "encoding", false, "ENCODING");
        /**
         * A primitive long, so it is bound with bindLong at index 15 and read with getLong, with
         * no null check in either direction.
         */
        public final static Property ReadTime = new Property(14, long.class, "readTime", false, "READ_TIME");
        public final static Property CurChapterIndex = new Property(15, int.class, "curChapterIndex", false, "CUR_CHAPTER_INDEX");
        public final static Property CurChapterPage = new Property(16, int.class, "curChapterPage", false, "CUR_CHAPTER_PAGE");
        public final static Property CurChapterId = new Property(17, String.class, "curChapterId", false, "CUR_CHAPTER_ID");
        public final static Property CurChapterName = new Property(18, String.class, "curChapterName", false, "CUR_CHAPTER_NAME");
        public final static Property LastChapterName = new Property(19, String.class, "lastChapterName", false, "LAST_CHAPTER_NAME");
        public final static Property ChapterCount = new Property(20, int.class, "chapterCount", false, "CHAPTER_COUNT");
        /**
         * Long.class (boxed) makes this the only nullable integer column, so unlike readTime or
         * timestamp it can stay NULL and is read back as null.
         */
        public final static Property LatestVersion = new Property(21, Long.class, "latestVersion", false, "LATEST_VERSION");
        /**
         * The float field is stored in a REAL column through bindDouble; widening to double is
         * exact and getFloat narrows it back to the same float, for example 0.1f is stored as
         * 0.10000000149011612 and returns as 0.1f.
         */
        public final static Property Progress = new Property(22, float.class, "progress", false, "PROGRESS");
        /**
         * The last ordinal, so it is bind index 24 and cursor column offset + 23; primitive and
         * NOT NULL like readTime.
         */
        public final static Property Timestamp = new Property(23, long.class, "timestamp", false, "TIMESTAMP");
    }


    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public BookInfoBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so an existing table is kept with its rows; false
        // makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive property gets NOT NULL here, so any row written by other SQL must supply
        // those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"SOURCE\" TEXT," + // 2: source
                "\"AUTHOR\" TEXT," + // 3: author
                "\"CLASS_ID\" TEXT," + // 4: classId
                "\"CLASS_NAME\" TEXT," + // 5: className
                "\"CHILD_CLASS_NAME\" TEXT," + // 6: childClassName
                "\"STATUS\" TEXT," + // 7: status
                "\"WORDS\" TEXT," + // 8: words
                "\"FREE_CHAPTER_COUNT\" INTEGER NOT NULL ," + // 9: freeChapterCount
                "\"BOOK_DESC\" TEXT," + // 10: bookDesc
                "\"COVER\" TEXT," + // 11: cover
                "\"SUMMARY\" TEXT," + // 12: summary
                "\"ENCODING\" TEXT," + // 13: encoding
                "\"READ_TIME\" INTEGER NOT NULL ," + // 14: readTime
                "\"CUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 15: curChapterIndex
                "\"CUR_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 16: curChapterPage
                "\"CUR_CHAPTER_ID\" TEXT," + // 17: curChapterId
                "\"CUR_CHAPTER_NAME\" TEXT," + // 18: curChapterName
                "\"LAST_CHAPTER_NAME\" TEXT," + // 19: lastChapterName
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 20: chapterCount
                "\"LATEST_VERSION\" INTEGER," + // 21: latestVersion
                "\"PROGRESS\" REAL NOT NULL ," + // 22: progress
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 23: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and every stored book detail; with ifExists false a missing table
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // The statement is reused between entities, so clearing removes the previous entity's
        // values and each null string below then stays NULL.
        stmt.clearBindings();

        // Bound at 1; a null bookId leaves the NOT NULL primary key without a value and the insert
        // fails.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(5, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(6, className);
        }

        String childClassName = entity.getChildClassName();
        if (childClassName != null) {
            stmt.bindString(7, childClassName);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(9, words);
        }
        // Primitive values are bound without a check because they cannot be null; this one sits
        // between the nullable words and bookDesc, so index 10 must stay in step with ordinal 9.
        stmt.bindLong(10, entity.getFreeChapterCount());

        String bookDesc = entity.getBookDesc();
        if (bookDesc != null) {
            stmt.bindString(11, bookDesc);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }

        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(14, encoding);
        }
        // readTime, curChapterIndex and curChapterPage are consecutive primitives at bind indexes
        // 15 to 17, ordinals 14 to 16.
        stmt.bindLong(15, entity.getReadTime());
        stmt.bindLong(16, entity.getCurChapterIndex());
        stmt.bindLong(17, entity.getCurChapterPage());

        String curChapterId = entity.getCurChapterId();
        if (curChapterId != null) {
            stmt.bindString(18, curChapterId);
        }

        String curChapterName = entity.getCurChapterName();
        if (curChapterName != null) {
            stmt.bindString(19, curChapterName);
        }

        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(20, lastChapterName);
        }
        stmt.bindLong(21, entity.getChapterCount());

        // latestVersion is the only boxed number, so unlike the other numeric fields it can be
        // left NULL.
        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
        // bindDouble receives the float widened to double; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(23, entity.getProgress());
        stmt.bindLong(24, entity.getTimestamp());
    }

    /**
     * Same bindings as the DatabaseStatement overload, index for index; greenDAO uses whichever
     * matches its statement type, so both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(5, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(6, className);
        }

        String childClassName = entity.getChildClassName();
        if (childClassName != null) {
            stmt.bindString(7, childClassName);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(9, words);
        }
        stmt.bindLong(10, entity.getFreeChapterCount());

        String bookDesc = entity.getBookDesc();
        if (bookDesc != null) {
            stmt.bindString(11, bookDesc);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(12, cover);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(13, summary);
        }

        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(14, encoding);
        }
        stmt.bindLong(15, entity.getReadTime());
        stmt.bindLong(16, entity.getCurChapterIndex());
        stmt.bindLong(17, entity.getCurChapterPage());

        String curChapterId = entity.getCurChapterId();
        if (curChapterId != null) {
            stmt.bindString(18, curChapterId);
        }

        String curChapterName = entity.getCurChapterName();
        if (curChapterName != null) {
            stmt.bindString(19, curChapterName);
        }

        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(20, lastChapterName);
        }
        stmt.bindLong(21, entity.getChapterCount());

        Long latestVersion = entity.getLatestVersion();
        if (latestVersion != null) {
            stmt.bindLong(22, latestVersion);
        }
        stmt.bindDouble(23, entity.getProgress());
        stmt.bindLong(24, entity.getTimestamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text at offset + 0; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, so their position here must match the entity
        // constructor's parameter order; swapping two same-typed neighbours such as className and
        // childClassName would still compile but read values into the wrong fields. With offset 0,
        // for example, the cover is cursor column 11 and the twelfth argument.
        BookInfoBean entity = new BookInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // className
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // childClassName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // words
            cursor.getInt(offset + 9), // freeChapterCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bookDesc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cover
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // summary
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // encoding
            cursor.getLong(offset + 14), // readTime
            cursor.getInt(offset + 15), // curChapterIndex
            cursor.getInt(offset + 16), // curChapterPage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // curChapterId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // curChapterName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastChapterName
            cursor.getInt(offset + 20), // chapterCount
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // latestVersion
            cursor.getFloat(offset + 22), // progress
            cursor.getLong(offset + 23) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // Same columns and null handling as the constructor path, applied through setters to an
        // entity greenDAO already holds.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildClassName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWords(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Primitive fields are read directly; their NOT NULL columns keep them from holding NULL.
        entity.setFreeChapterCount(cursor.getInt(offset + 9));
        entity.setBookDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCover(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSummary(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEncoding(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReadTime(cursor.getLong(offset + 14));
        entity.setCurChapterIndex(cursor.getInt(offset + 15));
        entity.setCurChapterPage(cursor.getInt(offset + 16));
        entity.setCurChapterId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCurChapterName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLastChapterName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChapterCount(cursor.getInt(offset + 20));
        entity.setLatestVersion(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        // getFloat narrows the stored REAL back to the float that was bound.
        entity.setProgress(cursor.getFloat(offset + 22));
        entity.setTimestamp(cursor.getLong(offset + 23));
     }

    @Override
    protected final String updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        // The text key is the caller's bookId, so the rowId from the insert, which is SQLite's
        // hidden rowid, is not used.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookInfoBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInfoBean entity) {
        // True whenever bookId is set, and a set bookId is the only way a row can be stored in
        // this table.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because each column has a setter, which the in-place readEntity uses.
        return true;
    }

}
