/*
 * Runs login and stat reports through ApiCaller against a shared LocalServer that both nav base
 * URLs point at. login clears any stored login and waits for a visitor login. postTagsError sends
 * one tag report and returns the ErrorCode that onError received. await drives the Robolectric
 * main looper until a condition holds or 20 seconds pass. The server and the login model live
 * across tests, so clearFailure removes the report path's injected failure after every test.
 */
package app.novel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.entity.LoginInfo;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppUrls;
import app.common.AsyncCallback;
import app.config.JsonResult;
import app.model2.DataModel;
import app.novel.model.ErrorCode;
import app.novel.model.ErrorCodes;
import app.novel.model2.BookActionReport;
import app.prefs.PrefsHelper;
import localserver.LocalServer;

/** Login and the reports through ApiCaller, against the local server: codes and HTTP errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallerTest {
    private static LocalServer server;

    @BeforeClass
    public static void pointAtLocalServer() throws IOException {
        server = LocalServer.startShared();
        // Both base URLs are assigned, so whichever one the app picks still reaches the local
        // server.
        AppUrls.navBaseUrl = AppUrls.tNavBaseUrl = server.getBaseUrl();
    }

    @After
    public void clearFailure() {
        // Passing status 0 undoes a failure set by a test, here the 502 from
        // httpStatusBecomesTheErrorCode, so it does not leak into later tests.
        server.failWith(AppUrls.reportStatPath, 0);
    }

    @Test
    public void visitorLoginKeepsTheServersUserId() {
        LoginInfo info = login();

        // The server's uid must be known to the server, held by the login model, and persisted in
        // prefs under "login_info".
        assertTrue(server.isUser(info.uid));
        assertEquals(info.uid, DataModel.getLoginModel().getUid());
        assertTrue(PrefsHelper.getString("login_info", "").contains(info.uid));
        LocalServer.Request request = server.lastRequest(AppUrls.loginPath);
        assertEquals("0", request.params.get("loginMode"));
        // The login request must carry loginMode "0" and the app's package name as pkg.
        assertEquals("com.smart.app.jiudianjiu.xin.overMillionNovel", request.params.get("pkg"));
    }

    @Test
    public void code1001LogsOutAndLogsInAgain() {
        String oldUid = login().uid;
        // The server forgets the user, so the next report made with oldUid is answered with
        // LOGIN_INFO_ERROR.
        server.forgetUser(oldUid);

        ErrorCode error = postTagsError(oldUid);

        assertEquals(ErrorCodes.LOGIN_INFO_ERROR.code, error.code);
        // the expired login is dropped and a new visitor login follows
        await(() -> DataModel.getLoginModel().getUid() != null && !oldUid.equals(DataModel.getLoginModel().getUid()));
        String newUid = DataModel.getLoginModel().getUid();
        assertNotEquals(oldUid, newUid);
        assertTrue(server.isUser(newUid));
    }

    @Test
    public void httpStatusBecomesTheErrorCode() {
        String uid = login().uid;
        // Makes the report path answer with HTTP 502, which ApiCaller must turn into HTTP_RESP_502
        // with message "resp_502".
        server.failWith(AppUrls.reportStatPath, 502);

        ErrorCode error = postTagsError(uid);

        assertEquals(ErrorCodes.HTTP_RESP_502.code, error.code);
        assertEquals("resp_502", error.message);
    }

    /** A fresh visitor login, as on a first start. */
    private static LoginInfo login() {
        // Clearing first makes requestLogin do a new visitor login rather than reuse one stored by
        // an earlier test.
        DataModel.getLoginModel().clearLoginInfo();
        LoginInfo[] result = new LoginInfo[1];
        // A separate called flag is needed because a failed login calls back with null, which
        // result alone could not tell apart from no call yet.
        boolean[] called = new boolean[1];
        DataModel.getLoginModel().requestLogin(null, null, 0, null, new AsyncCallback<LoginInfo>() {
            @Override
            public void call(@Nullable LoginInfo response) {
                result[0] = response;
                called[0] = true;
            }
        });
        await(() -> called[0]);
        assertNotNull("login failed", result[0]);
        return result[0];
    }

    private static ErrorCode postTagsError(String uid) {
        ErrorCode[] error = new ErrorCode[1];
        // A single report built from a bare book with id b1001.
        List<BookActionReport> stats = Collections.singletonList(new BookActionReport(new BookInfoBean("b1001")));
        ApiCaller.postTags(uid, stats, new ResponseCallback<JsonResult<List<String>>>() {
            @Override
            protected void onSuccess(@NonNull JsonResult<List<String>> data) {
                // Success stores NONE so await stops; the assert below then fails, because each
                // caller expects an error.
                error[0] = ErrorCodes.NONE;
            }

            @Override
            protected void onError(ErrorCode e) {
                error[0] = e;
            }
        });
        await(() -> error[0] != null);
        assertNotEquals("the report went through", ErrorCodes.NONE, error[0]);
        return error[0];
    }

    private static void await(BooleanSupplier condition) {
        // The deadline is 20,000,000,000 ns, that is 20 seconds, measured with nanoTime, which is
        // not affected by wall-clock changes. When it passes, the assertion below fails with
        // "timed out".
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
