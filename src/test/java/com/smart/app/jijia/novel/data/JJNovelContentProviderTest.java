/*
 * Drives the novel content provider through the application's ContentResolver under Robolectric,
 * reaching it by authority and table path. The first test runs the same sequence on both tables in
 * turn. It inserts rows built by book, reads one back by bookId through nameOf, updates and
 * deletes by the same selection, and checks through the shadow resolver that each table's URI was
 * notified. The second test expects an IllegalArgumentException for a path the provider does not
 * match and for the provider's bare contentUri.
 */
package com.smart.app.jijia.novel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/** Another app's view of the provider: rows go in, come back by selection, change and go away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JJNovelContentProviderTest {
    /**
     * The two table URIs below are built on this authority, so it has to match the one the
     * provider is registered under.
     */
    private static final String AUTHORITY = "com.smart.app.jiudianjiu.xin.overMillionNovel.jjNovelProvider";
    /**
     * The last path segment selects the table.
     */
    private static final Uri RECOMMEND = Uri.parse("content://" + AUTHORITY + "/jj_recommend_novel");
    private static final Uri RECORDS = Uri.parse("content://" + AUTHORITY + "/jj_records_reading_novel");

    private ContentResolver resolver;

    /** The provider comes from the manifest's declaration, as it does for other apps. */
    @Before
    public void setUp() {
        resolver = ApplicationProvider.<Application>getApplicationContext().getContentResolver();
    }

    @Test
    public void bothTablesServeInsertQueryUpdateAndDelete() {
        // Both tables share one test, so ids are checked relative to each table's own first insert
        // rather than as absolute values.
        for (Uri table : new Uri[]{RECOMMEND, RECORDS}) {
            Uri first = resolver.insert(table, book("b1", "First"));
            Uri second = resolver.insert(table, book("b2", "Second"));
            // The returned URI ends in the new row id; the next insert must get the following id,
            // e.g. 1 then 2.
            assertTrue(ContentUris.parseId(first) > 0);
            assertEquals(ContentUris.parseId(first) + 1, ContentUris.parseId(second));
            // notified looks at every URI notified since the test began, so for the second table
            // it passes only if that table's own URI was among them.
            assertTrue(notified(table));

            assertEquals("Second", nameOf(table, "b2"));

            ContentValues progress = new ContentValues();
            progress.put("book_name", "Second, revised");
            progress.put("readp", 0.5f);
            // The update must match exactly one row through the bookId selection; readp is written
            // too, but only the name is read back.
            assertEquals(1, resolver.update(table, progress, "bookId = ?", new String[]{"b2"}));
            assertEquals("Second, revised", nameOf(table, "b2"));
            // b1 keeps its name, which shows the selection limited the update to b2.
            assertEquals("First", nameOf(table, "b1"));

            assertEquals(1, resolver.delete(table, "bookId = ?", new String[]{"b1"}));
            // Deleting b1 leaves only b2; try-with-resources closes the cursor after the count.
            try (Cursor all = resolver.query(table, null, null, null, null)) {
                assertEquals(1, all.getCount());
            }
        }
    }

    @Test
    public void unknownPathIsRefused() {
        Uri unknown = Uri.parse("content://" + AUTHORITY + "/jj_other");
        try {
            // Each call must throw before fail is reached; the empty catch is the passing path.
            resolver.query(unknown, null, null, null, null);
            fail("query on an unknown path");
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.insert(unknown, book("b3", "Third"));
            fail("insert on an unknown path");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // contentUri carries no table segment, so it is refused like an unknown path.
            resolver.query(JJNovelContentProvider.contentUri, null, null, null, null);
            fail("the bare authority names no table");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Queries only book_name for one bookId and asserts exactly one row, so a duplicated bookId
     * would also fail here.
     */
    private String nameOf(Uri table, String bookId) {
        try (Cursor c = resolver.query(table, new String[]{"book_name"}, "bookId = ?", new String[]{bookId}, null)) {
            assertNotNull(c);
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /**
     * Scans the shadow resolver's record of notifications for an exact URI match and returns false
     * if none is found.
     */
    private boolean notified(Uri table) {
        ShadowContentResolver shadow = shadowOf(resolver);
        for (ShadowContentResolver.NotifiedUri notifiedUri : shadow.getNotifiedUris()) {
            if (notifiedUri.uri.equals(table)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills bookId, book_name and book_authur, with the author derived from the id, e.g. "Author
     * b1".
     */
    private static ContentValues book(String bookId, String name) {
        ContentValues values = new ContentValues();
        values.put("bookId", bookId);
        values.put("book_name", name);
        values.put("book_authur", "Author " + bookId);
        return values;
    }
}
