/*
 * Runs AdConfigManager's config request against a shared LocalServer. The class points both nav
 * base URLs at the server once and registers a single listener that collects every CfgGetResponse
 * into a static list. Each test calls requestConfig() and reads the last result in that list.
 * After each test the failure status on the config path is cleared, so the next test gets a normal
 * answer.
 */
package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.app.jijia.novel.bean.PlateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppUrls;
import app.config.CfgGetResponse;
import localserver.LocalServer;

/** The config request (CfgGetService through AdConfigManager) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * The list is static because the one listener, added once, keeps adding to it across all
     * tests.
     */
    private static final List<CfgGetResponse> results = new CopyOnWriteArrayList<>();
    private static LocalServer server;
    /**
     * This static flag makes addCallback run only once. A second listener would add two results
     * for every answer and upset the counting in requestConfig().
     */
    private static boolean listening;

    @BeforeClass
    public static void pointAtLocalServer() throws IOException {
        server = LocalServer.startShared();
        // The chained assignment gives both base URLs the same server address.
        AppUrls.navBaseUrl = AppUrls.tNavBaseUrl = server.getBaseUrl();
    }

    @Before
    public void listen() {
        // the manager lives for the whole run: one listener is enough
        if (!listening) {
            listening = true;
            AdConfigManager.getInstance().addCallback((response, cfgVersion) -> results.add(response));
        }
    }

    @After
    public void clearFailure() {
        server.failWith(AppUrls.novelConfigPath, 0);
    }

    @Test
    public void requestConfigFillsTheManager() {
        CfgGetResponse response = requestConfig();

        // isLoaded is false for a config from the server and true for the fallback, as the two
        // tests expect.
        assertFalse("a config from the server is no fallback", response.isLoaded());
        AdConfigManager manager = AdConfigManager.getInstance();
        List<String> plateIds = new ArrayList<>();
        for (PlateBean plate : manager.getConfig().getPlates()) {
            plateIds.add(plate.getPlateId());
        }
        assertEquals(List.of("jx", "ds", "xh", "jpxs", "wnyx"), plateIds);
        assertEquals("100200300", manager.getQQGroup());
        assertEquals(36000000L, manager.getConfig().getCommon().getHeavyThresholdTime());
        // containsAll lets the config hold more positions than the ones listed here.
        assertTrue(manager.getPositions().containsAll(List.of("F839", "E844", "RW01", "RW02", "RW03")));

        // the signed query, with "?" between path and parameters
        LocalServer.Request request = server.lastRequest(AppUrls.novelConfigPath);
        assertEquals("1", request.params.get("sv"));
        assertEquals("8020000", request.params.get("f"));
        assertNotNull(request.params.get("s"));
        assertNotNull(request.params.get("t"));
    }

    @Test
    public void failedFetchGivesTheFallback() {
        // The config path answers 500 until clearFailure resets it after the test.
        server.failWith(AppUrls.novelConfigPath, 500);

        CfgGetResponse response = requestConfig();

        assertTrue("the fallback reads as loaded", response.isLoaded());
        // The fallback has no plates and is not auditing.
        assertNull(response.getConfig().getPlates());
        assertFalse(response.getConfig().isAuditing());
    }

    /**
     * Requests the config and waits for a result to a request the server got after this call (a
     * request already running when the call comes is not started again).
     */
    private static CfgGetResponse requestConfig() {
        // This is the number of config requests the server has seen before this call.
        int served = configRequests();
        // A result may belong to a request that was already running, which the manager does not
        // start again. In that case the server's count does not grow, and the loop asks again, up
        // to three times.
        for (int attempt = 0; attempt < 3; attempt++) {
            int before = results.size();
            AdConfigManager.getInstance().requestConfig();
            // The deadline is 20 seconds in nanoseconds of real time, since idle() only runs the
            // main looper.
            long end = System.nanoTime() + 20_000_000_000L;
            while (results.size() == before && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            // A try that brings no result at all fails at once instead of being retried.
            assertTrue("no config result", results.size() > before);
            if (configRequests() > served) {
                return results.get(results.size() - 1);
            }
        }
        throw new AssertionError("the server got no config request");
    }

    private static int configRequests() {
        int n = 0;
        for (LocalServer.Request request : server.getRequests()) {
            n += request.path.equals(AppUrls.novelConfigPath) ? 1 : 0;
        }
        return n;
    }
}
