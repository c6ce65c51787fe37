/*
 * Maps BookEntry objects to TXT_CHAPTER_RULE_BEAN for greenDAO, keyed by the NAME string the
 * entity already carries. The entity's tag, level and enabled fields live in columns named RULE,
 * SERIAL_NUMBER and ENABLE, so queries must use the Properties constants, whose names follow the
 * columns rather than the fields. Properties, bindValues and both readEntity methods share the
 * column order NAME, RULE, SERIAL_NUMBER, ENABLE.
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
import app.model.BookEntry;

/**
 * DAO for table "TXT_CHAPTER_RULE_BEAN": the rules that find chapter titles in a TXT book,
 * keyed by name. RULE holds the entity's tag, SERIAL_NUMBER its level and ENABLE its flag.
 */
public class TxtChapterRuleBeanDao extends AbstractDao<BookEntry, String> {

    public static final String TABLENAME = "TXT_CHAPTER_RULE_BEAN";

    /**
     * Properties of entity BookEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        /**
         * The third Property argument is the entity field (tag) and the last is the column (RULE).
         * greenDAO builds SQL from the column name, so Properties.Rule.eq(x) filters the RULE
         * column, which holds tag.
         */
        public final static Property Rule = new Property(1, String.class, "tag", false, "RULE");
        public final static Property SerialNumber = new Property(2, Integer.class, "level", false, "SERIAL_NUMBER");
        /**
         * Stored as INTEGER 1, 0 or NULL; declaring it Boolean keeps the unset case.
         */
        public final static Property Enable = new Property(3, Boolean.class, "enabled", false, "ENABLE");
    }


    public TxtChapterRuleBeanDao(DaoConfig config) {
        super(config);
    }

    public TxtChapterRuleBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is the primary key, so each rule name appears at most once. Because bindValues
        // leaves parameter 1 unbound for a null name, such an insert fails the NOT NULL rule.
        db.execSQL("CREATE TABLE " + constraint + "\"TXT_CHAPTER_RULE_BEAN\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"RULE\" TEXT," + // 1: tag
                "\"SERIAL_NUMBER\" INTEGER," + // 2: level
                "\"ENABLE\" INTEGER);"); // 3: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXT_CHAPTER_RULE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookEntry entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        // level is stored in the SERIAL_NUMBER column as parameter 3.
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(3, level);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // Stored as 1 or 0; readEntity reads it back with a non-zero test.
            stmt.bindLong(4, enabled ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookEntry entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(3, level);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(4, enabled ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookEntry readEntity(Cursor cursor, int offset) {
        // The argument order must match the BookEntry constructor: name, tag, level, enabled.
        BookEntry entity = new BookEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // enabled
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookEntry entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEnabled(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(BookEntry entity, long rowId) {
        // rowId is ignored because the key is the name; SQLite's internal rowid for this table is
        // never placed on the entity.
        return entity.getName();
    }

    @Override
    public String getKey(BookEntry entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookEntry entity) {
        // An entry has a key exactly when its name is set, since the name is the key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
