package db;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import app.dao.NovelDaoMaster;
import app.dao.NovelDaoSession;
import app.util.AppGlobals;

/**
 * Holds the greenDAO session of the running Application; another Application instance (a test's)
 * gets a session of its own. The database file opens on the first call that needs the session.
 */
public class DaoManager {
    private static final String DB_NAME = "novel_books.db";

    private static Application openedFor;
    private static NovelDaoSession session;

    public static synchronized NovelDaoSession getInstance() {
        Application application = AppGlobals.getApplication();
        if (session == null || openedFor != application) {
            if (session != null) {
                session.getDatabase().close();
            }
            Database db = new OpenHelper(application, DB_NAME).getWritableDb();
            session = new NovelDaoMaster(db).newSession();
            openedFor = application;
        }
        return session;
    }

    public static NovelDaoSession getSession() {
        return getInstance();
    }

    public static NovelDaoSession getDaoSession() {
        return getInstance();
    }

    /**
     * The master's helper creates the tables. An upgrade to a newer schema adds the tables that
     * are missing and keeps the stored rows.
     */
    static class OpenHelper extends NovelDaoMaster.DevOpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
            NovelDaoMaster.createAllTables(db, true);
        }
    }
}
