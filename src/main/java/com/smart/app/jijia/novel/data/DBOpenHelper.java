/*
 * Creates and migrates the app's SQLite file, which holds two tables: one of recommended books and
 * one of reading records, sharing most columns. SQLiteOpenHelper calls onCreate on a fresh install
 * and onUpgrade when the stored version is below DATABASE_VERSION, so both paths must end with the
 * same schema. JJNovelContentProvider builds its instance of this helper in its own onCreate and
 * opens the database through it.
 */
package com.smart.app.jijia.novel.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.app.jijia.novel.DebugLogUtil;

public class DBOpenHelper extends SQLiteOpenHelper {
	
	//数据库版本
	private static final int DATABASE_VERSION = 3;
	private final String tag = "DBOpenHelper";
	
	public DBOpenHelper(Context context){
		// The file name here and in the log line below must stay in step; changing it opens a new,
		// empty database through onCreate instead of upgrading the old file.
		super(context, "jjnovel.db", null, DATABASE_VERSION);
		DebugLogUtil.info(tag,"DBOpenHelper：DATABASE_NAME=" + "jjnovel.db" + ",DATABASE_VERSION=" + DATABASE_VERSION);
		
	}
	
	//创建数据库表
	@Override
	public void onCreate(SQLiteDatabase db) {
		DebugLogUtil.info(tag,"DBOpenHelper onCreate");

		//推荐书籍
		db.execSQL( "CREATE TABLE jj_recommend_novel ("
							+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "book_name TEXT,"
							+ "book_authur TEXT,"
							+ "bookImgUrl TEXT,  "
							+ "bookRUrl TEXT, "
				            + "bookId TEXT, "
				            + "channelId TEXT, "
							+ "rTxt TEXT, "
				            + "cid TEXT, "
				            + "caname TEXT, "
							+ "subcid TEXT, "
							+ "subcname TEXT, "
							+ "readp REAL, "
							+ "logId TEXT "
							+ ")" );

		//阅读记录表
		String rtable= "CREATE TABLE jj_records_reading_novel ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "book_name TEXT,"
				+ "book_authur TEXT,"
				+ "bookImgUrl TEXT,  "
				+ "bookRUrl TEXT, "
				+ "bookId TEXT, "
				+ "channelId TEXT, "
				+ "rTxt TEXT, "
				+ "cid TEXT, "
				+ "caname TEXT, "
				+ "subcid TEXT, "
				+ "subcname TEXT, "
				+ "cc_id  TEXT, "
				+ "cc_name TEXT, "
				+ "readp REAL, "
				+ "lastreadt INTEGER, "
				+ "logId TEXT "
				+ ")";
		// Reading records carry three columns the recommend table lacks: cc_id, cc_name and
		// lastreadt.
		db.execSQL(rtable );
	}

	//更新数据库表
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Branches key on oldVersion. From 1 both tables are built, and from 2 only the
		// reading-record table is, when it is missing.
		DebugLogUtil.error(tag,"DBOpenHelper onUpgrade:oldVersion=" + oldVersion + ",newVersion=" + newVersion);

		//升级推荐书籍表
		if (oldVersion ==1) {
			// Dropping first discards every stored recommendation row, and the recreate below then
			// applies the current column set whatever the old one held.
			db.execSQL("DROP TABLE IF EXISTS jj_recommend_novel");
			// Must match the recommend table in onCreate column for column, so upgraded and fresh
			// installs end with one schema.
			db.execSQL( "CREATE TABLE jj_recommend_novel ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "book_name TEXT,"
					+ "book_authur TEXT,"
					+ "bookImgUrl TEXT,  "
					+ "bookRUrl TEXT, "
					+ "bookId TEXT, "
					+ "channelId TEXT, "
					+ "rTxt TEXT, "
					+ "cid TEXT, "
					+ "caname TEXT, "
					+ "subcid TEXT, "
					+ "subcname TEXT, "
					+ "readp REAL, "
					+ "logId TEXT "
					+ ")" );
		}

		//升级阅读记录表
		if ((oldVersion ==2 || oldVersion ==1)
				&& DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ? AND name = ?", new String[]{"table", "jj_records_reading_novel"}) == 0) {
			// Must stay column-for-column identical to onCreate. A version 2 database may already
			// hold the reading-record table; it is created only when it is missing.
			String rtable= "CREATE TABLE jj_records_reading_novel ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "book_name TEXT,"
					+ "book_authur TEXT,"
					+ "bookImgUrl TEXT,  "
					+ "bookRUrl TEXT, "
					+ "bookId TEXT, "
					+ "channelId TEXT, "
					+ "rTxt TEXT, "
					+ "cid TEXT, "
					+ "caname TEXT, "
					+ "subcid TEXT, "
					+ "subcname TEXT, "
					+ "cc_id  TEXT, "
					+ "cc_name TEXT, "
					+ "readp REAL, "
					+ "lastreadt INTEGER, "
					+ "logId TEXT "
					+ ")";
			// queryNumEntries above counts sqlite_master rows of type table with this name, so
			// zero means the table is absent and this CREATE cannot hit an existing table.
			db.execSQL(rtable );
		}
	}
}
