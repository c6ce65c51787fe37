/*
 * Runs ActiveUploaderImpl's active, heartbeat and retry uploads against the shared LocalServer,
 * which records each upload as a map of fields. Each call blocks and returns an UploadResult whose
 * success and retCode are checked. clearFailure removes an injected HTTP failure on the upload
 * path after each test.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import analytics.UniqueId;
import app.common.AppUrls;
import localserver.LocalServer;

/** The active-install upload (UploadActiveRequest) against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveUploaderImplTest {
    private LocalServer server;

    @Before
    public void pointAtLocalServer() throws IOException {
        server = LocalServer.startShared();
        // Only navBaseUrl is pointed at the server; the upload path is resolved against it.
        AppUrls.navBaseUrl = server.getBaseUrl();
    }

    @After
    public void clearFailure() {
        server.failWith(AppUrls.uploadActivePath, 0);
    }

    @Test
    public void reportActiveSendsTypeAndDeviceIds() {
        UniqueId uid = new UniqueId();
        uid.imei = "imei-active-1";
        uid.oaid = "oaid-active-1";

        // The call returns its UploadResult directly, so there is nothing to wait for.
        UploadResult result = new ActiveUploaderImpl().reportActive(uid);

        // result.toString() is the failure message, so a failed upload shows its details.
        assertTrue(result.toString(), result.success);
        assertEquals(0, result.retCode);
        Map<String, String> upload = last(server.getActiveUploads());
        // An active report sends type "1" together with both device ids as separate fields.
        assertEquals("1", upload.get("type"));
        assertEquals("imei-active-1", upload.get("imei"));
        assertEquals("oaid-active-1", upload.get("oaid"));
    }

    @Test
    public void serverCodeIsTheRetCode() {
        // no device id: the server refuses with 1002
        UploadResult result = new ActiveUploaderImpl().reportActiveHeartbeat(new UniqueId());

        assertFalse(result.success);
        // The server's refusal code reaches retCode unchanged.
        assertEquals(1002, result.retCode);
    }

    @Test
    public void httpErrorFailsWithMinusOne() {
        server.failWith(AppUrls.uploadActivePath, 503);
        UniqueId uid = new UniqueId();
        uid.oaid = "oaid-active-2";

        UploadResult result = new ActiveUploaderImpl().reportActiveRetry(uid);

        assertFalse(result.success);
        // An HTTP error gives retCode -1 rather than the status 503.
        assertEquals(-1, result.retCode);
    }

    private static Map<String, String> last(List<Map<String, String>> list) {
        // Returns the newest recorded upload; this throws if the server recorded none.
        return list.get(list.size() - 1);
    }
}
