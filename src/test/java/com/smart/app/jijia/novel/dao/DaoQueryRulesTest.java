/*
 * Robolectric tests write through the greenDAO session from DaoManager and check what later reads
 * return. The first two tests save rows, call forget to clear every DAO's identity scope, and then
 * count or load rows, so the results come from SQLite and not from objects still held in memory.
 * Two tests also read back through the app's loaders, TxtChapterRuleLoader and ReplaceRuleCache.
 */
package com.smart.app.jijia.novel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.bean.ReplaceRuleBean;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dao.NovelDaoSession;
import app.model.BookEntry;
import app.novel.model2.CachedBookInfo;
import app.novel.rule.ReplaceRuleCache;
import app.novel.rule.TxtChapterRuleLoader;
import db.DaoManager;

/**
 * The rules the callers' queries rest on: the Baidu cache keeps its newest 70 books, a row saved
 * again under its key replaces the old one, and the rule tables answer enabled rules only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoQueryRulesTest {

    @Test
    public void theBaiduCacheKeepsItsNewest70Books() {
        NovelDaoSession session = DaoManager.getInstance();
        List<CachedBookInfo> books = new ArrayList<>();
        // This makes 85 books with times 1000 to 1084; the newest 70 are baidu15 to baidu84, so
        // baidu0 to baidu14 must be deleted.
        for (int i = 0; i < 85; i++) {
            books.add(new CachedBookInfo("baidu" + i, 1000L + i, "text " + i, "cat", Arrays.asList("p" + i, "q" + i)));
        }
        session.getBookBaiduBeanDao().insertOrReplaceInTx(books);

        // The Baidu model's trim after a save: with 70 rows back, every row outside them goes.
        List<CachedBookInfo> newest = session.getBookBaiduBeanDao().queryBuilder()
                .orderDesc(BookBaiduBeanDao.Properties.CreateTime)
                .limit(70)
                .list();
        assertEquals(70, newest.size());
        List<String> ids = new ArrayList<>();
        for (CachedBookInfo it : newest) {
            ids.add(it.getBookId());
        }
        session.getBookBaiduBeanDao().queryBuilder()
                .where(BookBaiduBeanDao.Properties.BookId.notIn(ids))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        forget(session);

        assertEquals(70, session.getBookBaiduBeanDao().count());
        assertNull(session.getBookBaiduBeanDao().load("baidu14"));
        CachedBookInfo kept = session.getBookBaiduBeanDao().load("baidu15");
        // The pictures list and the timestamp survive the round trip through the table.
        assertEquals(Arrays.asList("p15", "q15"), kept.getPics());
        assertEquals(Long.valueOf(1015L), kept.getTimestamp());
    }

    @Test
    public void savingUnderTheSameKeyReplacesTheRow() {
        NovelDaoSession session = DaoManager.getInstance();
        BookInfoBean book = new BookInfoBean("b1");
        book.setBookName("Old name");
        session.getBookInfoBeanDao().insertOrReplace(book);
        BookInfoBean again = new BookInfoBean("b1");
        again.setBookName("New name");
        // Both beans have key b1, so the second insertOrReplace overwrites the first row.
        session.getBookInfoBeanDao().insertOrReplace(again);
        // The TXT chapter rules are seeded with insertOrReplaceInTx: seeding twice leaves one row
        // per name.
        List<BookEntry> rules = Arrays.asList(new BookEntry("numbered", "^第.+章", 0, true),
                new BookEntry("plain", "^Chapter \\d+", 1, false));
        session.getTxtChapterRuleBeanDao().insertOrReplaceInTx(rules);
        session.getTxtChapterRuleBeanDao().insertOrReplaceInTx(rules);
        forget(session);

        assertEquals(1, session.getBookInfoBeanDao().count());
        assertEquals("New name", session.getBookInfoBeanDao().load("b1").getBookName());
        assertEquals(2, session.getTxtChapterRuleBeanDao().count());
        // Of the two rules, only the one built with true comes back from the loader.
        List<BookEntry> enabled = TxtChapterRuleLoader.queryEnabledRules();
        assertEquals(1, enabled.size());
        assertEquals("^第.+章", enabled.get(0).getTag());
    }

    @Test
    public void replaceRulesComeEnabledOnlyInSerialOrder() {
        // Four rules are inserted with flags true, false, true and null and serials 3, 2, 1 and 0;
        // only the two true ones come back, serial 1 before serial 3.
        DaoManager.getInstance().getReplaceRuleBeanDao().insertInTx(Arrays.asList(
                new ReplaceRuleBean(null, true, 3), new ReplaceRuleBean(null, false, 2),
                new ReplaceRuleBean(null, true, 1), new ReplaceRuleBean(null, null, 0)));

        List<ReplaceRuleBean> rules = ReplaceRuleCache.getRules();

        assertEquals(2, rules.size());
        assertEquals(Integer.valueOf(1), rules.get(0).getSerialNumber());
        assertEquals(Integer.valueOf(3), rules.get(1).getSerialNumber());
    }

    /** Drops the session's cached entities, so what follows is read from the database. */
    private static void forget(NovelDaoSession session) {
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // detachAll empties that DAO's identity scope, so later loads and queries build new
            // objects from the rows.
            dao.detachAll();
        }
    }
}
