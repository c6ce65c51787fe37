/*
 * Maps chapter-text records to the BOOK_CONTENT_BEAN SQLite table for greenDAO, which calls every
 * method here. createTable and dropTable manage the schema. The two bindValues overloads turn an
 * entity into statement parameters for insert and update. readKey and both readEntity overloads
 * turn a cursor row back into a ChapterRecord. Column order is shared by all of them: Property
 * ordinal n is column n in CREATE TABLE, bind index n + 1 and cursor column offset + n, so adding
 * or moving a column means changing every one of these together. The Long key comes from SQLite
 * and is written back into the entity after insert.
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
import app.model.ChapterRecord;

/**
 * DAO for table "BOOK_CONTENT_BEAN": the text of one chapter. As in the chapter list, the
 * entity's title holds the book id, so BookId is the TITLE field's column.
 */
public class BookContentBeanDao extends AbstractDao<ChapterRecord, Long> {

    public static final String TABLENAME = "BOOK_CONTENT_BEAN";

    /**
     * Properties of entity ChapterRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name "title" must match the entity field, while the column name differs, so
         * QueryBuilder conditions on BookId produce SQL against BOOK_ID.
         */
        public final static Property BookId = new Property(1, String.class, "title", false, "BOOK_ID");
        /**
         * Its column name INDEX is an SQL keyword, which is why createTable wraps every identifier
         * in double quotes.
         */
        public final static Property Index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Words = new Property(7, String.class, "words", false, "WORDS");
    }


    public BookContentBeanDao(DaoConfig config) {
        super(config);
    }

    public BookContentBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false a second call fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any ever used in this table, so an
        // id freed by a delete is never reused for a new chapter row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CONTENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: title
                "\"INDEX\" INTEGER," + // 2: index
                "\"URL\" TEXT," + // 3: url
                "\"CONTENT\" TEXT," + // 4: content
                "\"NOTE\" TEXT," + // 5: note
                "\"TIMESTAMP\" INTEGER," + // 6: timestamp
                "\"WORDS\" TEXT);"); // 7: words
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; dropping
        // removes every stored chapter text.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterRecord entity) {
        // Statements are cached and reused across entities, so clearing first makes each null
        // field below stay SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // When the id is null, parameter 1 stays NULL on insert and SQLite assigns the next
        // autoincrement value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(8, words);
        }
    }

    /**
     * Must bind exactly what the DatabaseStatement overload binds, index for index, since greenDAO
     * picks the overload by the kind of statement it holds; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(8, words);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor and is nonzero when a query
        // puts other columns first; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChapterRecord readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each is checked first and a NULL index or timestamp stays
        // null instead of being read as a number; with offset 3, for example, the url comes from
        // cursor column 6.
        ChapterRecord entity = new ChapterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // timestamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // words
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterRecord entity, int offset) {
        // Fills an existing object through its setters, using the same ordinals and null checks as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWords(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChapterRecord entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it is the SQLite rowid, so the rowId returned by the
        // insert is the new id, and copying it into the entity lets later update or delete calls
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChapterRecord entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterRecord entity) {
        // True once the entity has an id, whether set by the caller or filled in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because ChapterRecord has a setter for every column, which the in-place
        // readEntity relies on.
        return true;
    }

}
