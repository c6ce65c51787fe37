/*
 * Maps ReplaceRuleBean objects to REPLACE_RULE_BEAN for greenDAO: an auto-increment _id key, a
 * nullable enable flag and a nullable serial number. SQLite has no boolean type, so the Boolean
 * flag is stored as INTEGER 1 or 0 and decoded with a non-zero test when read. bindValues and
 * readEntity walk the columns in the same order as Properties, and updateKeyAfterInsert writes the
 * generated id back onto the entity.
 */
package com.smart.app.jijia.novel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.app.jijia.novel.reader.bean.ReplaceRuleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.NovelDaoSession;

/**
 * DAO for table "REPLACE_RULE_BEAN": text replace rules, applied in serial-number order.
 */
public class ReplaceRuleBeanDao extends AbstractDao<ReplaceRuleBean, Long> {

    public static final String TABLENAME = "REPLACE_RULE_BEAN";

    /**
     * Properties of entity ReplaceRuleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Boolean so that a rule with no flag is stored as NULL and read back as null, a
         * third state besides true and false.
         */
        public final static Property Enable = new Property(1, Boolean.class, "enable", false, "ENABLE");
        /**
         * The table puts no index or uniqueness on SERIAL_NUMBER, so several rules can share a
         * number; any ordering by it comes from the query.
         */
        public final static Property SerialNumber = new Property(2, Integer.class, "serialNumber", false, "SERIAL_NUMBER");
    }


    public ReplaceRuleBeanDao(DaoConfig config) {
        super(config);
    }

    public ReplaceRuleBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ENABLE is declared INTEGER, and bindValues only ever writes 1, 0 or nothing (NULL) into
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACE_RULE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENABLE\" INTEGER," + // 1: enable
                "\"SERIAL_NUMBER\" INTEGER);"); // 2: serialNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACE_RULE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplaceRuleBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean enable = entity.getEnable();
        if (enable != null) {
            // true binds 1 and false binds 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(2, enable ? 1L: 0L);
        }

        Integer serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindLong(3, serialNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplaceRuleBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean enable = entity.getEnable();
        if (enable != null) {
            // Same 1/0 encoding as the DatabaseStatement overload above.
            stmt.bindLong(2, enable ? 1L: 0L);
        }

        Integer serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindLong(3, serialNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReplaceRuleBean readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns 1 into true and 0 into false; any other non-zero value, such as
        // 2, also reads as true.
        ReplaceRuleBean entity = new ReplaceRuleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // enable
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // serialNumber
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReplaceRuleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnable(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ReplaceRuleBean entity, long rowId) {
        // Stores the generated _id, so a rule inserted with a null id can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReplaceRuleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReplaceRuleBean entity) {
        // A rule counts as stored only once it has an id, either set by the caller or written back
        // after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
