/*
 * In-app browser. It loads the URL-decoded intent data into a WebView, shows load progress and the
 * page title, and replaces the page with a lazily inflated error view when a load fails; tapping
 * that view reloads if the network is up. BrowserWebViewClient routes navigation: web-style URLs
 * load in place, tel/sms/mailto/geo links go to the system, and other schemes are parsed as
 * intents and launched when an activity matches. Both clients hold the activity through a
 * WeakReference that is cleared in onDestroy. errorShown is shared by the show, hide, retry and
 * back logic.
 */
package com.smart.app.jijia.novel.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.NetworkUtil;

public class BrowserActivity extends BaseActivity {
    private WebView webView;

    private BrowserChromeClient chromeClient;
    private BrowserWebViewClient webViewClient;

    private ProgressBar progressBar;
    private View actionBarLayout;
    private View backButton;
    private TextView titleView;


    private View errorPage;

    private String url = null;
    /**
     * True while the error view is up. It stops showErrorPage from acting twice and is reset by
     * retry and by back navigation.
     */
    private boolean errorShown = false;

    private String getUrlFromIntent(Intent intent) {
        String data = null;
        if (intent.getData() != null) {
            try {
                // The whole data string is percent-decoded, so "%2F" becomes "/". If decoding
                // throws, null is returned and onCreate loads nothing.
                data = URLDecoder.decode(intent.getData().toString(), "utf-8");
            } catch (Exception e) {
                Log.e("InfoBrowser", "URLDecoder.decode", e);
            }
        }
        return data;
    }

    private void retryLoad() {
        //判断网络
        if (!errorShown) {
            // Taps only count while the error view is showing. Without a network, the view stays
            // up and a toast asks the user to check settings.
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Resetting errorShown lets a later failure show the error view again.
            webView.reload();
            hideErrorPage();
            errorShown = false;
        } else {
            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }

    private void configureWebSettings() {
        Application app = getApplication();
        // This private app directory is used below as the geolocation database path.
        String databasePath = app.getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings ws = webView.getSettings();

        //JavaScript是否启用
        ws.setJavaScriptEnabled(true);
        //数据库存储 API
        ws.setDatabaseEnabled(true);

        // Pages lay out at their own viewport width and are zoomed out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        //是否支持缩放
        ws.setSupportZoom(true);
        //是否使用内置缩放
        ws.setBuiltInZoomControls(true);
        //是否显示缩放按钮
        ws.setDisplayZoomControls(false);
        //支持Dom Storage
        ws.setDomStorageEnabled(true);
        //支持定位api
        ws.setGeolocationEnabled(true);
        //定位数据库路径
        ws.setGeolocationDatabasePath(databasePath);
        //插件相关 可以被启用 置为on 支持flash
        ws.setPluginState(WebSettings.PluginState.ON);
        //设置网页缓存
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是指自动播放是否需要用户手势触发
        ws.setMediaPlaybackRequiresUserGesture(false);

        // 允许网页访问本地文件
        ws.setAllowFileAccess(true);
        // File URLs may be loaded, but scripts in them cannot read other files or reach other
        // origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setDefaultTextEncodingName("utf-8");

        // The mixed-content and cookie settings exist only from API 21, so they are applied only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This setting exists from API 26, so it is guarded.
            ws.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage() {
        // The stub is inflated only once. After inflation the ViewStub leaves the hierarchy, so
        // the cached errorPage is what later calls rely on.
        if (errorShown) {
            return;
        }
        if (errorPage == null) {
            ViewStub errorPageStub = (ViewStub) findViewById(R.id.webview_error_page);
            errorPage = errorPageStub.inflate();
            errorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
        // Making the view clickable means taps on it go to retryLoad and are consumed instead of
        // reaching the WebView underneath.
        errorPage.setClickable(true);
        errorPage.setVisibility(View.VISIBLE);
        errorShown = true;
    }

    private void hideErrorPage() {
        // errorPage is null if no error has ever happened. This method leaves errorShown alone, so
        // callers reset it themselves.
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
            errorPage.setClickable(false);
        }
    }

    public void updateProgress(int newProgress) {
        // 100 means the load finished. INVISIBLE keeps the bar's space, so the page does not move
        // when it hides.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Every load error shows the same view; the code, description and URL are not used.
     */
    public void onPageError(int errorCode, String description, String failingUrl) {
        showErrorPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and clears the error view, since an earlier
        // page is now showing. The activity only closes when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
            if (errorShown) {
                hideErrorPage();
                errorShown = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Dark icons, to sit on the white status bar set by BaseActivity.
        setLightStatusBar(true);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        if (intent.getBooleanExtra("showWhenLocked", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // The layout and WebView id come from the advertisement library's R, while the progress
        // bar, back button, action bar and title use the app's R, so all of those must exist in
        // this same layout.
        setContentView(com.smart.system.advertisement.R.layout.activity_browser);


        webView = (WebView) findViewById(com.smart.system.advertisement.R.id.webview);

        progressBar = findViewById(R.id.webview_progress_bar);
        backButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBarLayout = findViewById(R.id.actionbar_layout);
        titleView = (TextView) findViewById(R.id.title_view);

        // Each client gets this activity to hold weakly.
        this.chromeClient = new BrowserChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        this.webViewClient = new BrowserWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        // Settings are applied after the clients are attached and before loadUrl, so the first
        // load already uses them.
        this.configureWebSettings();

        url = getUrlFromIntent(intent);

        Log.d("InfoBrowser", "url：" + url);

        // With no URL, the screen stays on an empty WebView.
        if (url != null) {
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed first, and then the clients drop their references to this
        // activity.
        webView.destroy();

        chromeClient.release();
        webViewClient.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * This class is not static, so onReceivedTitle can reach titleView directly, while progress
     * updates go through the weak reference.
     */
    private class BrowserChromeClient extends WebChromeClient {
        private WeakReference<BrowserActivity> activityRef = null;

        public BrowserChromeClient(BrowserActivity activity) {
            this.activityRef = new WeakReference<BrowserActivity>(activity);
        }

        public void release() {
            activityRef.clear();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }
    }

    /**
     * This class is static and reaches the activity only through activityRef, which may be empty
     * after release.
     */
    private static class BrowserWebViewClient extends WebViewClient {
        private WeakReference<BrowserActivity> activityRef = null;
        private final static Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");

        public BrowserWebViewClient(BrowserActivity activity) {
            this.activityRef = new WeakReference<BrowserActivity>(activity);
        }

        private boolean handleCommonLink(String url) {
            // geo links count only with the exact "geo:0,0?q=" prefix. The result is true even
            // when no app can take the link (the exception is only logged), but false if the
            // activity is gone.
            if (url.startsWith("tel:")
                    || url.startsWith("sms:")
                    || url.startsWith("mailto:")
                    || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("InfoBrowser", "handleCommonLink", e);
                }
                return true;
            }
            return false;
        }

        private boolean handleIntentUrl(String url) {
            Activity activity = activityRef.get();
            if (activity == null) {
                // The result is ignored by shouldOverrideUrlLoading, so returning true when the
                // activity is gone only ends the attempt.
                return true;
            }
            try {
                PackageManager pm = activity.getPackageManager();
                Intent parsedIntent = parseBrowsableIntent(url);
                // The intent is resolved before starting, so nothing is launched when no default
                // activity matches. Catching Throwable also covers parse failures.
                ResolveInfo info = pm.resolveActivity(parsedIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (info != null) {
                    activity.startActivity(parsedIntent);
                    return true;
                }
            } catch (Throwable e) {
                Log.e("InfoBrowser", "lookup", e);
            }
            return false;
        }

        private int countIntentActivities(String url) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return 0;
            }

            try {
                int n = 0;
                Intent parsedIntent = parseBrowsableIntent(url);
                PackageManager pm = activity.getPackageManager();
                // The count is 0 when the activity is gone or the URL does not parse, and that
                // skips the launch attempt.
                n = pm.queryIntentActivities(parsedIntent,
                        PackageManager.MATCH_DEFAULT_ONLY).size();
                return n;
            } catch (URISyntaxException e) {
                Log.e("InfoBrowser", "queryActivitiesNumber", e);
            }
            return 0;
        }

        private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
            // Adding BROWSABLE and clearing the component and selector mean a URL can reach only
            // browsable activities matched by action and data, never a specific named component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            return intent;
        }

        public void release() {
            activityRef.clear();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("InfoBrowser", String.format("onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl));
            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPageError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("InfoBrowser", String.format("onReceivedSslError failingUrl[%s]", error.getUrl()));
            // Any SSL error cancels the load, so the page is never shown over a certificate
            // problem.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean shouldOverride = true;
            Matcher m = URL_PATTERN.matcher(url);
            if (m.matches()) {
                shouldOverride = false;
            } else if (handleCommonLink(url)) {
            } else {
                int n = countIntentActivities(url);
                Log.d("InfoBrowser", String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", n, url));
                if (n > 0) {
                    handleIntentUrl(url);
                }
            }
            return shouldOverride;
        }
    }

    /**
     * A plain WebView with the XML inflation constructor; it adds no behaviour.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
