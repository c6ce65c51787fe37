/*
 * Tests BrowserActivity as reached through its implicit action: it loads the intent's URL, reports
 * progress and the page title, shows an error page on a failed load, and handles back. Page events
 * are simulated by calling the shadow web view's clients directly. Network state is set on the
 * shadow ConnectivityManager. setUp starts the intent from a plain activity and lets
 * SettingActivityTest.openBrowser build the browser, so the manifest's filter is exercised.
 */
package com.smart.app.jijia.novel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The Browser screen, started by its implicit action with an http(s) URL. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String URL = "https://site.example/static/privacy/privacy.html?main=jdj";

    private BrowserActivity browser;
    private WebView webView;

    @Before
    public void setUp() {
        // As SettingActivity starts it; the manifest's filter resolves it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // setPackage keeps the implicit intent inside the app, so resolution depends only on this
        // app's manifest filter.
        from.startActivity(new Intent("com.smart.app.jiudianjiu.xin.overMillionNovel.ACTION_START_BROWSER_ACTIVITY")
                .setPackage(from.getPackageName()).setData(Uri.parse(URL)));
        browser = SettingActivityTest.openBrowser(from);
        webView = browser.findViewById(R.id.webview);
    }

    @Test
    public void loadsTheUrlShowingProgressThenThePageTitle() {
        ShadowWebView page = shadowOf(webView);
        assertEquals(URL, page.getLastLoadedUrl());
        ProgressBar progress = browser.findViewById(R.id.webview_progress_bar);

        // Below 100 the bar stays visible and shows the reported value.
        page.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());

        // What the web view reports as the page comes in.
        page.getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        // At 100 the bar is hidden as INVISIBLE, and the title received just before appears in the
        // title view.
        page.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals("隐私政策", ((TextView) browser.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void showsTheErrorPageWithNoNetworkAndReloadsOnRetry() {
        setNetwork(false);
        failLoad();
        View errorPage = errorPage();
        assertEquals(View.VISIBLE, errorPage.getVisibility());

        // With no network, a retry tap only shows a toast; no reload is made and the error page
        // stays.
        AppHarness.click(errorPage);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertEquals(View.VISIBLE, errorPage.getVisibility());

        setNetwork(true);
        // With the network back, a tap reloads once and hides the error page.
        AppHarness.click(errorPage);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, errorPage.getVisibility());
    }

    @Test
    public void backGoesBackInThePageFirstThenCloses() {
        failLoad();
        // Back first asks the web view; when it can go back, it does so and the activity stays
        // open.
        shadowOf(webView).setCanGoBack(true);
        AppHarness.click(browser.findViewById(R.id.btn_back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals("the error page goes with the failed page", View.GONE, errorPage().getVisibility());
        assertFalse(browser.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        AppHarness.click(browser.findViewById(R.id.btn_back));
        assertTrue(browser.isFinishing());
    }

    /** What the web view reports when the page can't be had. */
    private void failLoad() {
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_INTERNET_DISCONNECTED", URL);
    }

    /** The error page is inflated into the web view's frame on the first failure. */
    private View errorPage() {
        ViewGroup frame = (ViewGroup) webView.getParent();
        // Takes the last child of the web view's parent, which is where the error page is added.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is what the connectivity check reads as offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
