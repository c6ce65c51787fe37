/*
 * Maps BookRecommendation objects to rows of the BOOK_REC_BEAN SQLite table through the hooks
 * greenDAO's AbstractDao calls on insert, load, refresh and key lookup. The Properties indexes fix
 * each column's position. bindValues writes the fields into statement parameters 1 to 6 in that
 * order, and both readEntity methods read cursor columns offset+0 to offset+5 in the same order,
 * so the three lists must change together. The key is the auto-increment _id, which SQLite fills
 * in and updateKeyAfterInsert copies back onto the entity.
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
import app.novel.model2.BookRecommendation;

/**
 * DAO for table "BOOK_REC_BEAN": the recommended books of each plate, with their rank.
 */
public class BookRecBeanDao extends AbstractDao<BookRecommendation, Long> {

    /**
     * The same name is also written literally in createTable and dropTable, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "BOOK_REC_BEAN";

    /**
     * Properties of entity BookRecommendation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used by bindValues (index plus one) and
         * readEntity (offset plus index). true marks the primary key. The last argument is the SQL
         * column name, which is _id here, not the field name id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property PlateId = new Property(2, String.class, "plateId", false, "PLATE_ID");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
        /**
         * Rank and timestamp are primitives, so they can never be null; they are bound on every
         * insert, which matches their NOT NULL columns.
         */
        public final static Property Rank = new Property(4, int.class, "rank", false, "RANK");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
    }


    public BookRecBeanDao(DaoConfig config) {
        super(config);
    }

    public BookRecBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an id held from an
        // old row never points at a newer recommendation.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_REC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"PLATE_ID\" TEXT," + // 2: plateId
                "\"SOURCE\" TEXT," + // 3: source
                "\"RANK\" INTEGER NOT NULL ," + // 4: rank
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 5: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_REC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecommendation entity) {
        // The statement is reused across inserts, so its old values are cleared first. A null
        // field then leaves its parameter unbound, which SQLite stores as NULL. For a null id,
        // that makes SQLite choose the next id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String plateId = entity.getPlateId();
        if (plateId != null) {
            stmt.bindString(3, plateId);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        // Parameter numbers are the Property index plus one: rank has index 4, so it is parameter
        // 5.
        stmt.bindLong(5, entity.getRank());
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecommendation entity) {
        // This overload binds the same values for the raw Android statement; it must stay
        // identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String plateId = entity.getPlateId();
        if (plateId != null) {
            stmt.bindString(3, plateId);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        stmt.bindLong(5, entity.getRank());
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookRecommendation readEntity(Cursor cursor, int offset) {
        // The nullable columns are checked with isNull because getLong or getString on a NULL
        // column does not reliably give null. Rank and timestamp are NOT NULL, so they are read
        // directly.
        BookRecommendation entity = new BookRecommendation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.getInt(offset + 4), // rank
            cursor.getLong(offset + 5) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecommendation entity, int offset) {
        // Refreshes an already loaded entity in place; each setter follows the same column order
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookRecommendation entity, long rowId) {
        // rowId is the _id SQLite assigned. For example, inserting with a null id when the largest
        // id ever used is 41 gives rowId 42, which is stored on the entity so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookRecommendation entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecommendation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh loaded entities through the three-argument readEntity.
        return true;
    }

}
