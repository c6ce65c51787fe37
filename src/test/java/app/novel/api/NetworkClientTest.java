/*
 * Exercises NetworkClient's ApiService and the gender-preference model against the shared
 * LocalServer. The preference model reports a finished upload through the "preference_upload" flag
 * in prefs, which the tests await. The server keeps each user's stored preference and the last
 * request per path for the asserts. await drives the main looper until a condition holds or 20
 * seconds pass.
 */
package app.novel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.app.jijia.novel.entity.RecommendBooks;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppUrls;
import app.config.JsonResult;
import app.model2.DataModel;
import app.prefs.PrefsHelper;
import localserver.LocalServer;

/** REST calls through NetworkClient's ApiService against the local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private static LocalServer server;

    @BeforeClass
    public static void pointAtLocalServer() throws IOException {
        server = LocalServer.startShared();
        AppUrls.navBaseUrl = AppUrls.tNavBaseUrl = server.getBaseUrl();
    }

    @Test
    public void genderPreferenceIsUploadedForTheUser() {
        // The flag is cleared first, so the await below ends only when this upload sets it again.
        PrefsHelper.putBoolean("preference_upload", false);

        DataModel.getGenderPrefModel().setGenderPref("2");

        await(() -> PrefsHelper.getBoolean("preference_upload", false));
        String uid = DataModel.getLoginModel().getUid();
        assertEquals("2", server.getPreference(uid));
        LocalServer.Request request = server.lastRequest("api/novel/report/preference.do");
        assertEquals("POST", request.method);
        // The upload is a POST whose "u" parameter is the logged-in user's uid.
        assertEquals(uid, request.params.get("u"));
    }

    @Test
    public void aNewPreferenceWhoseUploadFailedIsSentOnTheNextLoad() {
        DataModel.getGenderPrefModel().setGenderPref("2");
        // A first successful upload of "2" gives the server a stored preference to compare
        // against.
        await(() -> PrefsHelper.getBoolean("preference_upload", false));
        server.failWith("api/novel/report/preference.do", 500);
        try {
            DataModel.getGenderPrefModel().setGenderPref("1");
            // The wait ends once the server has seen an attempt with like "1". That attempt got a
            // 500, so the server still stores "2".
            await(() -> "1".equals(server.lastRequest("api/novel/report/preference.do").params.get("like")));
        } finally {
            // The finally block clears the failure even if the await timed out, so later tests in
            // this class are not broken by the leftover 500.
            server.failWith("api/novel/report/preference.do", 0);
        }

        // Loading must send the pending "1" that failed before; the next await passes only once
        // the server stores it.
        DataModel.getGenderPrefModel().loadGenderPref();

        await(() -> "1".equals(server.getPreference(DataModel.getLoginModel().getUid())));
    }

    @Test
    public void recommendationsComeByPlateAndPage() {
        // plate "ds" holds b1001, b1002, b1003: page 2 of size 2 is the third book
        JsonResult<List<RecommendBooks>> result = NetworkClient.getApiService()
                .getRecommendBooks("0", "ds", 2, 2, NetworkClient.getCommonParams())
                .blockingFirst();

        assertEquals(0, result.code);
        RecommendBooks plate = result.data.get(0);
        assertEquals("ds", plate.getPlateId());
        List<BookInfoBean> books = plate.getBookInfos();
        // Page 2 with size 2 skips b1001 and b1002 and takes up to two books, but only b1003 is
        // left, so the size is 1.
        assertEquals(1, books.size());
        assertEquals("b1003", books.get(0).getBookId());
        assertEquals("雾港灯塔", books.get(0).getBookName());
        assertTrue(books.get(0).isSiweiSource());
        LocalServer.Request request = server.lastRequest("api/novel/book/recommend.do");
        assertEquals("2", request.params.get("page"));
        assertEquals("2", request.params.get("size"));
        // Page and size reach the server as the strings "2", and the common params add a "v"
        // value.
        assertEquals("2.0.0.i", request.params.get("v"));
    }

    private static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
