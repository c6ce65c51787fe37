/*
 * Holds one DAO per table for a single session. The constructor copies each DaoConfig from the
 * master's map, gives the copy its own identity scope, builds the DAO on that copy, and registers
 * the DAO under its entity class, so generic session calls reach the right table. Sessions built
 * from the same master share the Database handle, but each gets separate identity scopes and so
 * separate entity caches. Getters then hand the DAOs to callers.
 */
package app.dao;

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
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.bean.ReplaceRuleBean;

import java.util.Map;

import app.model.BookEntry;
import app.model.ChapterRecord;
import app.model.ReaderBookInfo;
import app.model.ReaderConfig;
import app.novel.model2.BookReadHistory;
import app.novel.model2.BookRecommendation;
import app.novel.model2.CachedBookInfo;
import app.shelf.BookInShelf;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class NovelDaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the master's configurations; each one carries the identity scope its
     * DAO uses.
     */
    private final DaoConfig bookBaiduBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookContentBeanDaoConfig;
    private final DaoConfig bookHistoryBeanDaoConfig;
    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig bookRecBeanDaoConfig;
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig bookmarkBeanDaoConfig;
    private final DaoConfig replaceRuleBeanDaoConfig;

    private final DaoConfig bookInShelfDaoConfig;
    private final DaoConfig txtChapterRuleBeanDaoConfig;

    /**
     * One DAO per table, each bound to the matching cloned configuration above and to this
     * session.
     */
    private final BookBaiduBeanDao bookBaiduBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookContentBeanDao bookContentBeanDao;
    private final BookHistoryBeanDao bookHistoryBeanDao;
    private final BookInfoBeanDao bookInfoBeanDao;
    private final BookRecBeanDao bookRecBeanDao;
    private final BookShelfBeanDao bookShelfBeanDao;
    private final BookmarkBeanDao bookmarkBeanDao;
    private final ReplaceRuleBeanDao replaceRuleBeanDao;

    private final BookInShelfDao bookInShelfDao;
    private final TxtChapterRuleBeanDao txtChapterRuleBeanDao;

    /**
     * map is the master's daoConfigMap. Every DAO class read below must have been registered
     * there; otherwise get returns null and the clone call throws NullPointerException.
     */
    public NovelDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);
        // Cloning before initIdentityScope keeps the scope created here on this session's copy and
        // leaves the master's shared configuration unchanged for later sessions.
        this.bookBaiduBeanDaoConfig = map.get(BookBaiduBeanDao.class).clone();
        this.bookBaiduBeanDaoConfig.initIdentityScope(type);
        this.bookHistoryBeanDaoConfig = map.get(BookHistoryBeanDao.class).clone();
        this.bookHistoryBeanDaoConfig.initIdentityScope(type);
        this.bookRecBeanDaoConfig = map.get(BookRecBeanDao.class).clone();
        this.bookRecBeanDaoConfig.initIdentityScope(type);
        this.bookInShelfDaoConfig = map.get(BookInShelfDao.class).clone();
        this.bookInShelfDaoConfig.initIdentityScope(type);
        this.bookChapterBeanDaoConfig = map.get(BookChapterBeanDao.class).clone();
        this.bookChapterBeanDaoConfig.initIdentityScope(type);
        this.bookContentBeanDaoConfig = map.get(BookContentBeanDao.class).clone();
        this.bookContentBeanDaoConfig.initIdentityScope(type);
        this.bookInfoBeanDaoConfig = map.get(BookInfoBeanDao.class).clone();
        this.bookInfoBeanDaoConfig.initIdentityScope(type);
        this.bookShelfBeanDaoConfig = map.get(BookShelfBeanDao.class).clone();
        this.bookShelfBeanDaoConfig.initIdentityScope(type);
        this.bookmarkBeanDaoConfig = map.get(BookmarkBeanDao.class).clone();
        this.bookmarkBeanDaoConfig.initIdentityScope(type);
        this.replaceRuleBeanDaoConfig = map.get(ReplaceRuleBeanDao.class).clone();
        this.replaceRuleBeanDaoConfig.initIdentityScope(type);
        this.txtChapterRuleBeanDaoConfig = map.get(TxtChapterRuleBeanDao.class).clone();
        this.txtChapterRuleBeanDaoConfig.initIdentityScope(type);
        // The DAOs are built only after every configuration has its identity scope, because each
        // DAO takes its configuration at construction.
        this.bookBaiduBeanDao = new BookBaiduBeanDao(this.bookBaiduBeanDaoConfig, this);
        this.bookHistoryBeanDao = new BookHistoryBeanDao(this.bookHistoryBeanDaoConfig, this);
        this.bookRecBeanDao = new BookRecBeanDao(this.bookRecBeanDaoConfig, this);
        this.bookInShelfDao = new BookInShelfDao(this.bookInShelfDaoConfig, this);
        this.bookChapterBeanDao = new BookChapterBeanDao(this.bookChapterBeanDaoConfig, this);
        this.bookContentBeanDao = new BookContentBeanDao(this.bookContentBeanDaoConfig, this);
        this.bookInfoBeanDao = new BookInfoBeanDao(this.bookInfoBeanDaoConfig, this);
        this.bookShelfBeanDao = new BookShelfBeanDao(this.bookShelfBeanDaoConfig, this);
        this.bookmarkBeanDao = new BookmarkBeanDao(this.bookmarkBeanDaoConfig, this);
        this.replaceRuleBeanDao = new ReplaceRuleBeanDao(this.replaceRuleBeanDaoConfig, this);
        this.txtChapterRuleBeanDao = new TxtChapterRuleBeanDao(this.txtChapterRuleBeanDaoConfig, this);
        // Maps each entity class to the DAO that persists it, and session-level insert, load and
        // delete calls dispatch by entity class through this map. For example, a CachedBookInfo
        // goes to bookBaiduBeanDao, a ReaderConfig to bookmarkBeanDao and a BookEntry to
        // txtChapterRuleBeanDao. Pairing an entity with the wrong DAO here would send its rows to
        // another table.
        this.registerDao(CachedBookInfo.class, this.bookBaiduBeanDao);
        this.registerDao(BookReadHistory.class, this.bookHistoryBeanDao);
        this.registerDao(BookRecommendation.class, this.bookRecBeanDao);
        this.registerDao(BookInShelf.class, this.bookInShelfDao);
        this.registerDao(BookChapterBean.class, this.bookChapterBeanDao);
        this.registerDao(ChapterRecord.class, this.bookContentBeanDao);
        this.registerDao(BookInfoBean.class, this.bookInfoBeanDao);
        this.registerDao(ReaderBookInfo.class, this.bookShelfBeanDao);
        this.registerDao(ReaderConfig.class, this.bookmarkBeanDao);
        this.registerDao(ReplaceRuleBean.class, this.replaceRuleBeanDao);
        this.registerDao(BookEntry.class, this.txtChapterRuleBeanDao);
    }

    /**
     * Returns the instance built in the constructor; because the field is final, it is the same
     * DAO for the whole life of the session.
     */
    public BookBaiduBeanDao getBookBaiduBeanDao() {
        return bookBaiduBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookContentBeanDao getBookContentBeanDao() {
        return bookContentBeanDao;
    }

    public BookHistoryBeanDao getBookHistoryBeanDao() {
        return bookHistoryBeanDao;
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public BookRecBeanDao getBookRecBeanDao() {
        return bookRecBeanDao;
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public BookmarkBeanDao getBookmarkBeanDao() {
        return bookmarkBeanDao;
    }

    public ReplaceRuleBeanDao getReplaceRuleBeanDao() {
        return replaceRuleBeanDao;
    }

    /**
     * Last accessor. bookInShelfDao has no getter here and is reached through the base session's
     * getDao(BookInShelf.class), using the registration above.
     */
    public TxtChapterRuleBeanDao getTxtChapterRuleBeanDao() {
        return txtChapterRuleBeanDao;
    }
}
