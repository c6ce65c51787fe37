/*
 * Maps CachedBookInfo entities to rows of one SQLite table keyed by the book id text, and back,
 * for greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues
 * overloads write an entity's fields into a statement by position, and the readEntity methods
 * rebuild or refill an entity from a cursor row. The ordinals in Properties, the CREATE TABLE
 * text, the bind positions and the cursor offsets must stay aligned: ordinal k is bind position k
 * + 1 and cursor column offset + k. The pics list passes through one StringListConverter in both
 * directions.
 */
package com.smart.app.jijia.novel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.NovelDaoSession;
import app.novel.model2.CachedBookInfo;
import app.novel.model2.StringListConverter;

/**
 * DAO for table "BOOK_BAIDU_BEAN": the cached books of the Baidu novel SDK, keyed by book id.
 * CREATE_TIME holds the entity's timestamp; the picture list is stored as JSON text.
 */
public class BookBaiduBeanDao extends AbstractDao<CachedBookInfo, String> {

    public static final String TABLENAME = "BOOK_BAIDU_BEAN";

    /**
     * Properties of entity CachedBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name, so the field timestamp lives in column CREATE_TIME.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property CreateTime = new Property(1, Long.class, "timestamp", false, "CREATE_TIME");
        public final static Property DisplayText = new Property(2, String.class, "displayText", false, "DISPLAY_TEXT");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Pics = new Property(4, String.class, "pics", false, "PICS");
    }

    /**
     * One converter instance serves both writing (list to column text) and reading (column text to
     * list), so the two directions must stay compatible.
     */
    private final StringListConverter picsConverter = new StringListConverter();

    public BookBaiduBeanDao(DaoConfig config) {
        super(config);
    }

    public BookBaiduBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BAIDU_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CREATE_TIME\" INTEGER," + // 1: timestamp
                "\"DISPLAY_TEXT\" TEXT," + // 2: displayText
                "\"CATEGORY\" TEXT," + // 3: category
                "\"PICS\" TEXT);"); // 4: pics
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BAIDU_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CachedBookInfo entity) {
        // Statements are reused across entities, so clearing first makes each field skipped below
        // for being null go in as SQL NULL rather than as the previous entity's value.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            // Bind positions are one-based, so bookId, ordinal 0, goes at position 1.
            stmt.bindString(1, bookId);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }

        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(3, displayText);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        // A null list leaves the column NULL, while any non-null list, even an empty one, is
        // stored as its converted text.
        List<String> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(5, picsConverter.convertToDatabaseValue(pics));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CachedBookInfo entity) {
        // Binds the same values as the overload above, for Android's own statement type; a change
        // to one must be made to both.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }

        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(3, displayText);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        List<String> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(5, picsConverter.convertToDatabaseValue(pics));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, and a NULL book id
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CachedBookInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches column order. For example, a row
        // with no PICS value gives a null list rather than an empty one.
        CachedBookInfo entity = new CachedBookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : picsConverter.convertToEntityProperty(cursor.getString(offset + 4)) // pics
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CachedBookInfo entity, int offset) {
        // Refills an existing entity in place, so a NULL column overwrites whatever value the
        // entity held with null.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisplayText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPics(cursor.isNull(offset + 4) ? null : picsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }

    @Override
    protected final String updateKeyAfterInsert(CachedBookInfo entity, long rowId) {
        // The key is the book id text, not the SQLite row id, so rowId is ignored and the entity
        // is left unchanged.
        return entity.getBookId();
    }

    @Override
    public String getKey(CachedBookInfo entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CachedBookInfo entity) {
        // An entity whose book id is null counts as keyless.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these rows can be updated through their key.
        return true;
    }

}
