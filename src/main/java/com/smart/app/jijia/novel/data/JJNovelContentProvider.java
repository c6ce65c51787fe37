/*
 * Exposes the two tables of DBOpenHelper to other components through content URIs whose path is
 * jj_recommend_novel or jj_records_reading_novel. Each operation matches the URI to a code, picks
 * the table, and passes the caller's columns, where-clause, arguments and order straight to
 * SQLiteDatabase. The helper is built in onCreate and the database opens on the first read or
 * write; only query is serialized on the lock object, and only insert notifies observers.
 */
package com.smart.app.jijia.novel.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.smart.app.jijia.novel.DebugLogUtil;

public class JJNovelContentProvider extends ContentProvider {
	public static final Uri contentUri = Uri.parse("content://com.smart.app.jiudianjiu.xin.overMillionNovel.jjNovelProvider");
	private static final UriMatcher uriMatcher;
	private DBOpenHelper dbHelper;
	private String logTag = "SqliteProvider-->";
	private final Object lock = new Object();

	static {
		// -1 is UriMatcher.NO_MATCH, returned for any path not added below, which sends every
		// operation to its IllegalArgumentException branch.
		uriMatcher = new UriMatcher(-1);
		uriMatcher.addURI("com.smart.app.jiudianjiu.xin.overMillionNovel.jjNovelProvider", "jj_recommend_novel", 1);//推荐小说
		uriMatcher.addURI("com.smart.app.jiudianjiu.xin.overMillionNovel.jjNovelProvider", "jj_records_reading_novel", 2);//已阅读小说
		DebugLogUtil.debug("SqliteProvider-->", " MATCHER " + uriMatcher);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		DebugLogUtil.debug(logTag, " delete ");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch(uriMatcher.match(uri)) {
		case 1:
			// A null selection deletes every row of the table; the return value is the number of
			// rows removed.
			return db.delete("jj_recommend_novel", selection, selectionArgs);
		case 2:
			return db.delete("jj_records_reading_novel", selection, selectionArgs);
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch(uriMatcher.match(uri)) {
		case 1:
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, so a failed insert
			// still yields a URI ending in -1.
			Uri rid1 = ContentUris.withAppendedId(uri, db.insert("jj_recommend_novel", null, contentValues));
			// Observers registered on the table URI are told of the change so cursors over it can
			// reload.
			getContext().getContentResolver().notifyChange(uri, null);
			return rid1;
		case 2:
			Uri rid2 = ContentUris.withAppendedId(uri,  db.insert("jj_records_reading_novel", null, contentValues));
			getContext().getContentResolver().notifyChange(uri, null);
			return rid2;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
	}

	@Override
	public boolean onCreate() {
		DebugLogUtil.debug(logTag, " onCreate ");
		dbHelper = new DBOpenHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
		DebugLogUtil.debug(logTag, " query ");

		try {
			synchronized(lock) {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				switch(uriMatcher.match(uri)) {
				case 1:
					return db.query("jj_recommend_novel", projection, selection, selectionArgs, null, null, orderBy);
				case 2:
					return db.query("jj_records_reading_novel", projection, selection, selectionArgs, null, null, orderBy);
				default:
					throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
				}
			}
		}catch(SQLException e) {
			// Only SQLException is caught, giving the caller a null cursor; an unknown URI raises
			// IllegalArgumentException, which is not an SQLException and still propagates.
			DebugLogUtil.error(logTag, "query error:" + e.getMessage());
			return null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String whereClause, String[] whereArgs) {
		DebugLogUtil.debug(logTag, " update ");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch(uriMatcher.match(uri)) {
		case 1:
			return db.update("jj_recommend_novel", contentValues, whereClause, whereArgs);
		case 2:
			return db.update("jj_records_reading_novel", contentValues, whereClause, whereArgs);
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
	}


}
