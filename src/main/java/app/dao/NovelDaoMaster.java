/*
 * Entry point to a greenDAO schema of eleven tables. The static helpers create or drop every
 * table. The constructor registers each DAO class so the base class builds a configuration for it,
 * and newSession passes those configurations to NovelDaoSession. DevOpenHelper ties table creation
 * to the first opening of the database file.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.smart.app.jijia.novel.dao.BookBaiduBeanDao;
import com.smart.app.jijia.novel.dao.BookChapterBeanDao;
import com.smart.app.jijia.novel.dao.BookContentBeanDao;
import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.dao.BookInShelfDao;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.dao.BookRecBeanDao;
import com.smart.app.jijia.novel.dao.BookShelfBeanDao;
import com.smart.app.jijia.novel.dao.BookmarkBeanDao;
import com.smart.app.jijia.novel.dao.ReplaceRuleBeanDao;
import com.smart.app.jijia.novel.dao.TxtChapterRuleBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class NovelDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base DAO master and to the open helper; the platform open helper compares
     * it with the version stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * The flag is forwarded unchanged to each DAO's createTable, and the table order matches the
     * registration order in the constructor.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookBaiduBeanDao.createTable(db, ifNotExists);
        BookHistoryBeanDao.createTable(db, ifNotExists);
        BookRecBeanDao.createTable(db, ifNotExists);
        BookInShelfDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookContentBeanDao.createTable(db, ifNotExists);
        BookInfoBeanDao.createTable(db, ifNotExists);
        BookShelfBeanDao.createTable(db, ifNotExists);
        BookmarkBeanDao.createTable(db, ifNotExists);
        ReplaceRuleBeanDao.createTable(db, ifNotExists);
        TxtChapterRuleBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the same eleven tables in the same order, forwarding ifExists so each DAO decides
     * whether a missing table is tolerated.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookBaiduBeanDao.dropTable(db, ifExists);
        BookHistoryBeanDao.dropTable(db, ifExists);
        BookRecBeanDao.dropTable(db, ifExists);
        BookInShelfDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        BookContentBeanDao.dropTable(db, ifExists);
        BookInfoBeanDao.dropTable(db, ifExists);
        BookShelfBeanDao.dropTable(db, ifExists);
        BookmarkBeanDao.dropTable(db, ifExists);
        ReplaceRuleBeanDao.dropTable(db, ifExists);
        TxtChapterRuleBeanDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase, so both constructors go
     * through the registration path below.
     */
    public NovelDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call makes the base class add a DaoConfig for that DAO to
     * daoConfigMap. NovelDaoSession looks up every one of these entries by class, so a DAO left
     * out here would make that lookup return null and the session constructor throw.
     */
    public NovelDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        this.registerDaoClass(BookBaiduBeanDao.class);
        this.registerDaoClass(BookHistoryBeanDao.class);
        this.registerDaoClass(BookRecBeanDao.class);
        this.registerDaoClass(BookInShelfDao.class);
        this.registerDaoClass(BookChapterBeanDao.class);
        this.registerDaoClass(BookContentBeanDao.class);
        this.registerDaoClass(BookInfoBeanDao.class);
        this.registerDaoClass(BookShelfBeanDao.class);
        this.registerDaoClass(BookmarkBeanDao.class);
        this.registerDaoClass(ReplaceRuleBeanDao.class);
        this.registerDaoClass(TxtChapterRuleBeanDao.class);
    }

    @Override
    public NovelDaoSession newSession() {
        return new NovelDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public NovelDaoSession newSession(IdentityScopeType type) {
        return new NovelDaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * onCreate builds all tables with ifNotExists false, because the platform calls it only when
     * the database has just been created.
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            NovelDaoMaster.createAllTables(db, false);
        }
    }
}
