/*
 * Maps ReaderBookInfo objects to the two-column BOOK_SHELF_BEAN table through greenDAO's
 * AbstractDao hooks. The key is the NAME string the caller supplies, not a generated id, so an
 * entity must carry a name before it is inserted. Properties, bindValues and readEntity all use
 * the order NAME, then AUTHOR.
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
import app.model.ReaderBookInfo;

/**
 * DAO for table "BOOK_SHELF_BEAN": the books on the shelf. NAME holds the book id.
 */
public class BookShelfBeanDao extends AbstractDao<ReaderBookInfo, String> {

    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * Properties of entity ReaderBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * NAME is both the key and the first column, so readKey and readEntity read it at
         * offset+0.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Author = new Property(1, String.class, "author", false, "AUTHOR");
    }


    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is TEXT PRIMARY KEY NOT NULL. A plain insert with a name that already exists fails
        // with a constraint error, while greenDAO's insertOrReplace overwrites that row instead.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF_BEAN\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"AUTHOR\" TEXT);"); // 1: author
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReaderBookInfo entity) {
        // Cleared first so that a null author on a reused statement is stored as NULL, not as the
        // previous book's author.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReaderBookInfo entity) {
        // Same binding as the DatabaseStatement overload above, for the raw Android statement.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the string key from the first column; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ReaderBookInfo readEntity(Cursor cursor, int offset) {
        ReaderBookInfo entity = new ReaderBookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // author
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReaderBookInfo entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(ReaderBookInfo entity, long rowId) {
        // The row id SQLite returns is ignored, because the key is the name already on the entity
        // and nothing needs writing back.
        return entity.getName();
    }

    @Override
    public String getKey(ReaderBookInfo entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReaderBookInfo entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh a loaded shelf entry in place through the three-argument
        // readEntity.
        return true;
    }

}
