/*
 * Opens one SQLite file holding a config table of text values keyed by the groupName and name
 * pair, created on first open. getInstance lazily builds one shared helper under the class lock,
 * while the public constructor can still make extra helpers for the same file. The schema version
 * is 2; upgrades only log, and downgrades call the base class before logging.
 */
package com.smart.app.jijia.novel.bmobdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.app.jijia.novel.DebugLogUtil;

/**
 * 小说配置数据库
 */
public class BmobNovelConfigSqlliteHelper extends SQLiteOpenHelper {
      
    private final static String TAG = BmobNovelConfigSqlliteHelper.class.getSimpleName();
      
    /**
     * The Context from the first getInstance call is the one kept; arguments on later calls are
     * ignored.
     */
    private static BmobNovelConfigSqlliteHelper instance;
    private Context context;

    public static synchronized BmobNovelConfigSqlliteHelper getInstance(Context context) {
    	if (instance == null) {
			instance = new BmobNovelConfigSqlliteHelper(context);
		}
        return instance;
    }

    public BmobNovelConfigSqlliteHelper(Context context) {
        super(context, "novelconfig.db", null, 2);
        this.context=context;
        DebugLogUtil.debug(TAG, "BmobNovelConfigSqlliteHelper");
    }
    
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	super.onDowngrade(db, oldVersion, newVersion);
    	DebugLogUtil.debug(TAG, "onDowngrade..oldVersion"+oldVersion+"..newVersion"+newVersion);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// The composite primary key allows one row per (groupName, name) pair, and IF NOT EXISTS
    	// makes the statement a no-op when the table is already there.
    	String createTable = "CREATE TABLE IF NOT EXISTS config(groupName TEXT,name TEXT,value text,PRIMARY KEY(groupName,name))";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	DebugLogUtil.debug(TAG, "onUpgrade..oldVersion"+oldVersion+"..newVersion"+newVersion);
    }

}
