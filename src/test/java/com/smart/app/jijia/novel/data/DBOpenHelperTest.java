/*
 * Robolectric tests build jjnovel.db by hand at version 2, with or without a records table, and
 * then open it with DBOpenHelper so its upgrade runs on the file. One test checks that the version
 * becomes 3 and an existing row stays; the other inserts a row to show the upgrade created the
 * records table.
 */
package com.smart.app.jijia.novel.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opening a version 2 jjnovel.db upgrades it to version 3 whether or not it has the records table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBOpenHelperTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void upgradeFromVersion2KeepsAnExistingRecordsTable() {
        SQLiteDatabase v2 = openVersion2();
        v2.execSQL("CREATE TABLE jj_records_reading_novel (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, bookId TEXT)");
        ContentValues row = new ContentValues();
        row.put("bookId", "b1");
        row.put("book_name", "Kept");
        v2.insert("jj_records_reading_novel", null, row);
        v2.close();

        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();

        assertEquals(3, db.getVersion());
        // Exactly one row has bookId b1, so the upgrade neither dropped the existing table nor
        // added rows to it.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "jj_records_reading_novel", "bookId = ?", new String[]{"b1"}));
        db.close();
    }

    @Test
    public void upgradeFromVersion2CreatesAMissingRecordsTable() {
        openVersion2().close();

        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();

        ContentValues row = new ContentValues();
        row.put("bookId", "b2");
        row.put("cc_name", "Chapter 1");
        row.put("lastreadt", 42L);
        // insertOrThrow throws if the table or a column is missing, so success shows the created
        // table has bookId, cc_name and lastreadt.
        db.insertOrThrow("jj_records_reading_novel", null, row);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "jj_records_reading_novel"));
        db.close();
    }

    /** A version 2 database as that release left it: the recommended-book table at least. */
    private SQLiteDatabase openVersion2() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("jjnovel.db"), null);
        db.execSQL("CREATE TABLE jj_recommend_novel (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, bookId TEXT)");
        // A stored version below the helper's makes SQLiteOpenHelper call onUpgrade rather than
        // onCreate when the file is opened.
        db.setVersion(2);
        return db;
    }
}
