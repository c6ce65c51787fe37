/*
 * Hosts the home screen: it reads the launch intent, shows the root view, and waits for
 * AuthManager before it initialises SDKs, attaches the novel fragment, asks for permissions and
 * decides whether to show a splash ad. A successful authentication sets authSuccess and firstAuth,
 * which later gate the home interstitial, the splash ad in onNewIntent and the prompts chained in
 * onSplashAdDismiss. When a permission request is really launched, startup work is parked in
 * pendingPermissionTask and run from onRequestPermissionsResult; otherwise it runs at once.
 * Timestamps in preferences throttle permission requests, upgrade checks, the comment prompt and
 * home interstitials, while onResume and onDestroy drive ad preloading and ad cleanup.
 */
package com.smart.app.jijia.novel.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.app.jijia.novel.AppInitializer;
import com.smart.app.jijia.novel.AppStartup;
import com.smart.app.jijia.novel.AuthManager;
import com.smart.app.jijia.novel.CommentGuide;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.TabState;
import com.smart.app.jijia.novel.activity.ui.main.NovelActivityFragment;
import com.smart.app.jijia.novel.ad.AdViewModel;
import com.smart.app.jijia.novel.ad.CustomSplashlFeedAdWrapper;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.analysis.EventLogger;
import com.smart.app.jijia.novel.analysis.StatsManager;
import com.smart.app.jijia.novel.bookcity.BookCityFragment;
import app.prefs.PrefsHelper;
import com.smart.app.jijia.novel.entity.ReaderConfig;
import com.smart.app.jijia.novel.m.BookDataManager;
import com.smart.app.jijia.novel.minors.MinorsModeManager;
import com.smart.app.jijia.novel.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.novel.n.ListenerRegistry;
import com.smart.app.jijia.novel.net.network.InternetManager;
import com.smart.app.jijia.novel.net.network.NetException;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import app.util.DisplayUtil;
import app.util.AliveDaysUtils;
import app.util.DateUtils2;
import app.util.ScreenUtil;
import app.util.NetworkUtil;
import util.StartupUtils;
import app.util.ScreenUtils;
import app.ui.SingleClickListener;
import com.smart.app.jijia.novel.ui.CustomDialog;
import com.smart.app.jijia.novel.ui.NotificationSettings;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jijia.novel.widget.MainRootView;
import com.smart.app.jijia.novel.widget.TabItemView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.ssui.appupgrade.impl.MyUpgrade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends AbsSplashAdActivity implements InternetManager.NetworkListener {
    private static final String TAG = "MainActivity";
    /**
     * Set by the first back press and cleared by a Runnable posted 2000 ms later on handler; a
     * second press inside that window finishes the activity.
     */
    private boolean exitPending = false;
    public static final String[] tabNames = {"tuijian", "shucheng", "bookshelf"};
    public static int pageType = 2;
    /**
     * Only the value 2 matters in this class: it gates the history-click analytics event in
     * openHistory.
     */
    public static int recommendMode = 2;
    private ViewPager viewPager;
    private ArrayList<TabItemView> tabItems = new ArrayList<>();
    private NovelActivityFragment novelFragment;
    private MainRootView rootView;
    private RelativeLayout actionBar;
    /**
     * Bound to the main looper, so posted Runnables touch fields on the UI thread; every pending
     * callback is dropped when back-press exits and in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced by each onCreate and onNewIntent; the auth callback reads its showSplashAd flag
     * when deciding on the startup splash ad.
     */
    private IntentParams intentParams;
    /**
     * Becomes true only inside onAuthSuccess; until then onNewIntent shows no splash ad and
     * showHomeInterstitialAd does nothing.
     */
    private boolean authSuccess = false;
    private boolean firstAuth = false;
    /**
     * Index 0 is a flag set to 1 when the notification prompt was shown, index 1 holds the prompt
     * count; onResume reports both and resets index 0 so the event is sent once per prompt.
     */
    private int[] notificationSettingResult = new int[2];

    /**
     * 请求应用所需的权限
     */
    private boolean requestRequiredPermissions() {
        // Returns true only when a runtime permission request was really issued; the auth callback
        // uses that result to defer startup work until onRequestPermissionsResult.
        int aliveDays = AliveDaysUtils.getAliveDays();
        final int sdkInt = Build.VERSION.SDK_INT;
        DebugLogUtil.log(TAG, "checkPermission start VERSION.SDK_INT:" + sdkInt
                + ", aliveDays:" + aliveDays);
        String appChannel = MyApplication.getChannel();
        // For three specific channel values, no request is made on the first alive day when
        // StartupUtils reports blocked or not allowed, nor on two fixed calendar days.
        if ("vivo".equals(appChannel) || "xiaomi".equals(appChannel) || "huawei".equals(appChannel)) {
            if (aliveDays == 1 && (StartupUtils.isBlocked() || !StartupUtils.isAllowed())) {
                return false;
            }
            // Today is formatted as a day string and compared with the two fixed day strings
            // below; a match returns false without asking.
            final String dateStr = DateUtils2.dayFormatter.get().format(new Date());
            DebugLogUtil.log(TAG, "checkPermission dateStr:" + dateStr);
            if ("2022-10-27".equals(dateStr) || "2022-10-28".equals(dateStr)) {
                return false;
            }
        }

        boolean isGranted;
        final ArrayList<String> needPermissions = new ArrayList<>();
        // READ_PHONE_STATE is asked only from API 23 (M) to API 28 (P); below M permissions are
        // granted at install time, so there is nothing to request.
        if (sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.P) {
            isGranted = PackageManager.PERMISSION_GRANTED == ContextCompat
                    .checkSelfPermission(MainActivity.this,
                            Manifest.permission.READ_PHONE_STATE);
            DebugLogUtil.log(TAG, "checkPermission READ_PHONE_STATE granted:" + isGranted);
            if (!isGranted) {
                needPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        // Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing both storage permissions
        // are added, and only when aliveDays is above 1, so first-day users are never asked for
        // storage.
        isGranted = PackageManager.PERMISSION_GRANTED == ContextCompat
                .checkSelfPermission(MainActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugLogUtil.log(TAG, "checkPermission WRITE_EXTERNAL_STORAGE granted:" + isGranted);
        if (!isGranted && aliveDays > 1) {
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!needPermissions.isEmpty()) {
            final long curTime = System.currentTimeMillis();
            // The default 0 lets the very first request pass. The interval is 2*24*60*60*1000 =
            // 172,800,000 ms, which still fits in an int; Math.abs also lets a request through
            // when the saved time is more than two days in the future.
            final long lastRequestTime = PrefsHelper.getLong("last_req_permissions_time", 0);
            // 两次请求权限至少间隔两天
            if (Math.abs(curTime - lastRequestTime) > 2 * 24 * 60 * 60 * 1000) {
                final String[] permissions = new String[needPermissions.size()];
                needPermissions.toArray(permissions);
                DebugLogUtil.log(TAG, "checkPermission requestPermissions permissions:"
                        + permissions);
                boolean ok = false;
                try {
                    // The request code must match permissionRequestCode so
                    // onRequestPermissionsResult recognises the answer and runs
                    // pendingPermissionTask.
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                    ok = true;
                } catch (ActivityNotFoundException e) {
                    // ignored
                }
                // The time is saved even when requestPermissions threw, so a failed attempt also
                // starts a new two-day wait. The method returns false in that case.
                PrefsHelper.putLong("last_req_permissions_time", curTime);
                DebugLogUtil.log(TAG, "checkPermission end");
                if (ok) {
                    // The tips overlay stays on screen until onRequestPermissionsResult calls
                    // removePermissionTips.
                    showPermissionTips();
                }
                return ok;
            }
        }
        return false;
    }
    /**
     * Shared by requestRequiredPermissions and onRequestPermissionsResult; results with any other
     * code are ignored.
     */
    private static int permissionRequestCode = 1001;
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Holds the startup work deferred while the permission dialog is up; it is run once in
     * onRequestPermissionsResult and then set to null.
     */
    private Runnable pendingPermissionTask;

    @Nullable
    private View permissionTipsView;

    /**
     * Returns true when an upgrade check was started. Checks are at most once per 24*60*60*1000 =
     * 86,400,000 ms, and the time is saved only when the network is up, so an offline attempt is
     * retried on the next call instead of waiting a day.
     */
    private boolean checkAppUpgrade() {
        final long lastCheckUpgradeTime = PrefsHelper.getLong("last_check_upgrade_time", 0);
        final long curTime = System.currentTimeMillis();
        DebugLogUtil.log(TAG, "checkUpgrade lastTime:" + lastCheckUpgradeTime
                + ", curTime:" + curTime);
        if (Math.abs(curTime - lastCheckUpgradeTime) > 24 * 60 * 60 * 1000) {
            final boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this.getApplicationContext());
            DebugLogUtil.log(TAG, "checkUpgrade isNetworkAvailable:" + isNetworkAvailable);
            if (isNetworkAvailable) {
                // The upgrade singleton is initialised and configured before checVersion;
                // dispatchKeyEvent forwards keys to it and onDestroy calls unInit on it.
                MyUpgrade.getInstance().init(this);
                MyUpgrade.getInstance().setIsIncUpgrade(true);
                MyUpgrade.getInstance().setChannel(MyApplication.getChannel());
                MyUpgrade.getInstance().setAbi("arm64-v8a");
                MyUpgrade.getInstance().checVersion();
                PrefsHelper.putLong("last_check_upgrade_time", curTime);
                return true;
            }
        }
        return false;
    }

    public static boolean splashShown;
    /**
     * True while a permission request launched from the auth callback is pending;
     * showHomeInterstitialAd will not show an ad while it is set.
     */
    private boolean waitingPermission = false;
    /**
     * Read from the showSplashAd extra in parseIntent. In onResume a false value suppresses
     * exactly one interstitial attempt and is then reset to true; ad exposure sets it false so
     * returning from the ad does not start another.
     */
    private boolean showCustomSplash = false;
    /**
     * The first call creates the fragment and replaces the container with it; later calls only
     * show the existing instance. commitNow runs the transaction before returning, so
     * novelFragment's views exist for selectTab and the lead overlays.
     */
    private void showNovelFragment() {
        DebugLogUtil.log(TAG, "fillView ");
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction ft = fragManager.beginTransaction();
        if (novelFragment == null) {
            novelFragment = NovelActivityFragment.newInstance();
            ft.replace(com.bytedance.sdk.openadsdk.R.id.container, novelFragment);
        } else {
            ft.show(novelFragment);
        }
        ft.commitNow();
    }

    private void removePermissionTips() {
        // The view is only detached; the field keeps its reference, so showPermissionTips will not
        // inflate or add it again in this activity instance.
        if (permissionTipsView != null) {
            rootView.removeView(permissionTipsView);
        }
    }

    private void initRootView() {
        actionBar = findViewById(R.id.actionBar);
        rootView = findViewById(R.id.rootView);
        rootView.setVisibility(View.VISIBLE);
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);

        rootView.setTouchMoveListener(new MainRootView.TouchMoveListener() {
            @Override
            public void onMove(int offset) {

            }

            @Override
            public void onRelease() {

            }
        });

    }

    /**
     * Storing a time in last_guide_jump_market_time makes showPositiveCommentDialog's -1 check
     * fail afterwards; both buttons store it, so once either is pressed the dialog is not offered
     * again.
     */
    private void onPositiveCommentClick(CommentGuide.CommentAction commentAction, int aliveDays, @NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
        PrefsHelper.putLong("last_guide_jump_market_time", System.currentTimeMillis());
        commentAction.jumpToMarket(MainActivity.this);
        Analytics.onEvent(getApplicationContext(), "show_comment_dialog", DataMap.create().put("which", "positive")
                .put("aliveDays", aliveDays).put("appChannel", MyApplication.getChannel()));
    }

    private void onNegativeCommentClick(int aliveDays, @NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
        PrefsHelper.putLong("last_guide_jump_market_time", System.currentTimeMillis());
        Analytics.onEvent(getApplicationContext(), "show_comment_dialog", DataMap.create().put("which", "negative")
                .put("aliveDays", aliveDays).put("appChannel", MyApplication.getChannel()));
    }

    /**
     * Parsed view of the launch intent; showSplashAd defaults to true, so a missing extra or a
     * null intent allows the splash ad.
     */
    private static class IntentParams {
        String uriAuthority;
        String queryFrom;
        String uriPath;
        boolean showSplashAd = true;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "uriAuthority='" + uriAuthority + '\'' +
                    ", queryFrom='" + queryFrom + '\'' +
                    ", uriPath='" + uriPath + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    '}';
        }
    }

    /**
     * Reads the "from" query parameter, path and authority from the intent's data URI when there
     * is one. As a side effect it also overwrites showCustomSplash from the same extra; with a
     * null intent that field keeps its previous value.
     */
    private IntentParams parseIntent(@Nullable Intent intent, boolean isOnCreate) {
        DebugLogUtil.log(TAG, "parseIntent" + intent);
        final IntentParams p = new IntentParams();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                p.queryFrom = uri.getQueryParameter("from");
                p.uriPath = uri.getPath();
                p.uriAuthority = uri.getAuthority();
            }
            //获取启动时是否使用广告参数
            p.showSplashAd = intent.getBooleanExtra("showSplashAd", true);
            showCustomSplash = intent.getBooleanExtra("showSplashAd", true);
            DebugLogUtil.log(TAG, "isShowCustomSplash="+showCustomSplash);
        }
        return p;
    }

    private void preloadReadSplashAd() {
        // Both preferences default to -1. The read-page ad is preloaded only when the type is 1
        // and an interval of 0 or more has been configured.
        int readPageSplashAdType = PrefsHelper.getInt("read_page_splash_ad_type", -1);
        int adIntervalTimeTemp = PrefsHelper.getInt("show_read_splash_interval", -1);
        if (readPageSplashAdType == 1 && adIntervalTimeTemp >= 0){
            JJAdManager.getInstance().preLoadFeedAd(this, "YOUR_AD_APP_ID", "E842", 1,
                    new JJAdManager.PreLoadAdEventListener() {
                        @Override
                        public void preLoadedAd(boolean b) {

                        }
                    }, CustomSplashlFeedAdWrapper.buildAdPosition(MainActivity.this));
        }
    }

    private void preloadFeedAd() {
        // Type 0 selects a feed ad instead; its width is the screen width converted to dp minus
        // 30, e.g. a px2dp result of 360 gives 330, and the height is passed as 0.
        int readPageSplashAdType = PrefsHelper.getInt("read_page_splash_ad_type", -1);
        if (readPageSplashAdType == 0){
            int screenWidth = ScreenUtils.getScreenWidth(this);
            JJAdManager.getInstance()
                    .preLoadFeedAd(this, "YOUR_AD_APP_ID", "E843", 1,
                    new JJAdManager.PreLoadAdEventListener() {
                        @Override
                        public void preLoadedAd(boolean b) {
                        }
                    }, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(MainActivity.this, screenWidth) - 30).setHeight(0).build());
        }
    }

    /**
     * Only writes logs, including the current audio-book configuration; no view is changed.
     */
    private void refreshAudioBookView() {
        DebugLogUtil.log(TAG, "refreshAudioBookView");
        DebugLogUtil.log(TAG, "refreshAudioBookView:" + NetworkConfig.getInstance().getAudioBookConfig());
    }

    /**
     * Minors mode header: the header is aligned to the top and a white ErrorPageView below it
     * fills the rest with an empty-state message. The action bar is made INVISIBLE, so it keeps
     * its layout space while hidden.
     */
    private void showMinorsModeHeader() {
        View headView = LayoutInflater.from(this).inflate(R.layout.minors_mode_header, null);
        RelativeLayout.LayoutParams layoutParams = new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rootView.addView(headView, layoutParams);
        layoutParams = new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, headView.getId());
        ErrorPageView contentView = new ErrorPageView(this);
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        rootView.addView(contentView, layoutParams);
        contentView.showEmptyState("正在寻找适合青少年的内容", R.drawable.teenmode_img_nocontent, null);
        actionBar.setVisibility(View.INVISIBLE);

        View quiteMinorsModeBtn = headView.findViewById(R.id.btnQuitMinorsMode);
        ViewUtils.setGradientDrawable(quiteMinorsModeBtn, Integer.MAX_VALUE, (int)0xffe6e6e6, 0xffffffff, Color.WHITE);
        // Leaving minors mode is delegated to QuitMinorsModeActivity, and the click is logged as
        // an event.
        quiteMinorsModeBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuitMinorsModeActivity.launch(MainActivity.this);
                EventLogger.logEvent("quit_minors_mode");
            }
        });
    }

    /**
     * An interstitial is attempted only when an interval is configured (the default -1 disables
     * it), auth has succeeded, no permission request is pending, and either no ad was shown yet or
     * more than adInterval ms have passed. Example: interval 60000 with the last ad 30 s ago does
     * nothing.
     */
    private void showHomeInterstitialAd() {
        long lastShowHomeInterstitialAdTime = PrefsHelper.getLong("last_show_home_ad_time", 0);
        int adInterval = PrefsHelper.getInt("show_home_ad_interval", -1);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 根据配置的广告间隔时间展示插屏广告
        if (adInterval >= 0 && authSuccess && !waitingPermission && (lastShowHomeInterstitialAdTime == 0 || (System.currentTimeMillis() - lastShowHomeInterstitialAdTime > adInterval))){
            JJAdManager.getInstance().preLoadInterstitalAdView(this, "YOUR_AD_APP_ID", "@854",
                    new JJAdManager.PreLoadAdEventListener() {
                        @Override
                        public void preLoadedAd(boolean isReady) {
                            if (isReady){
                                AdViewModel.showInterstitialAd(MainActivity.this, "@854", new AdViewModel.AdStateCallback() {
                                    @Override
                                    public void onADExposure() {
                                        // The time is saved only on exposure, so an ad that loads
                                        // but is never shown does not restart the interval.
                                        showCustomSplash = false;
                                        DebugLogUtil.log(TAG, "showCustomSplash..onADExposure");
                                        PrefsHelper.putLong("last_show_home_ad_time", System.currentTimeMillis());
                                    }

                                    @Override
                                    public void onAdClosed() {

                                    }

                                    @Override
                                    public void onRewarded() {

                                    }
                                });
                            }
                        }
                    }, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(MainActivity.this, screenWidth)).build());
        }
    }

    /**
     * Returns true when the rating dialog was shown. It needs a CommentAction for the channel, at
     * least 10 alive days, no stored prompt time and a supported market app. The assignments
     * inside the condition short-circuit, so the log shows how far evaluation got: with 5 alive
     * days lastTime is logged as -1 whatever is stored.
     */
    private boolean showPositiveCommentDialog() {
        final String marketChannel = MyApplication.getChannel();

        final CommentGuide.CommentAction commentAction = CommentGuide.getCommentAction(marketChannel);
        if (commentAction != null) {
            final int aliveDays = AliveDaysUtils.getAliveDays();
            long lastTime = -1;
            boolean supportMarketVersion = false;
            if (aliveDays >= 10 && (lastTime = PrefsHelper.getLong("last_guide_jump_market_time", -1)) == -1
                    && (supportMarketVersion = commentAction.isSupported(this))) {
                // Not cancelable, so the dialog can only be closed with one of the two buttons,
                // and both record the prompt time.
                final CustomDialog dlg = new CustomDialog.Builder(MainActivity.this)
                        .setMessage("如果觉得我还不错，给个好评吧^_^")
                        .setPositiveButton("5星好评", (dialog, which) -> onPositiveCommentClick(commentAction, aliveDays, dialog, which))
                        .setNegativeButton("以后再说", (dialog, which) -> onNegativeCommentClick(aliveDays, dialog, which)).setCancelable(false).create();
                dlg.show();
                return true;
            }
            DebugLogUtil.log(TAG, "showPositiveCommentDialogIfNeed aliveDays:" + aliveDays
                    + ", lastTime:" + lastTime
                    + ", supportMarketVersion:" + supportMarketVersion);
        }
        return false;
    }

    /**
     * inflate with attachToRoot true adds the layout to rootView and returns rootView, so
     * findViewById then picks the tips view out of the attached layout.
     */
    private void showPermissionTips() {
        if (permissionTipsView == null) {
            permissionTipsView = LayoutInflater.from(this).inflate(R.layout.req_permission_tips, rootView, true)
                    .findViewById(R.id.reqPer);
        }
    }

    @Override
    public ViewGroup getSplashContainer() {
        
        // The base splash-ad activity places its ad in this view.
        return rootView;
    }

    /**
     * Only a dismissal of the splash shown from onCreate on a non-first authentication goes on.
     * The steps after it stop at the first prompt shown: minors dialog, notification settings,
     * comment dialog, then the upgrade check, so each dismissal shows at most one of them.
     */
    @Override
    public void onSplashAdDismiss(String source) {
        if("onCreate".equals(source)) {
            if (firstAuth) {
                return;
            }
        } else {
            return;
        }

        if (firstAuth) {
            return;
        }

        if (MinorsModeManager.getInstance().showMinorsDialog(this, null)) {
            return;
        }

        if (NotificationSettings.check(this, new NotificationSettings.NotificationCallback() {

            @Override
            public void onPrompted(int times) {
                // Records that the user was sent to notification settings; onResume reports
                // whether notifications are enabled once the user comes back.
                notificationSettingResult[0] = 1;
                notificationSettingResult[1] = times;
            }
        })) {
            DebugLogUtil.log(TAG, "onSplashAdDismiss NotificationSettings.check");
            return;
        }

        if (showPositiveCommentDialog()) {
            DebugLogUtil.log(TAG, "onSplashAdDismiss showPositiveCommentDialog");
            return;
        }

        checkAppUpgrade();

    }

    public void onSplashAdSkipped() {
    }

    @Override
    public void onBackPressed() {
        // Example: press at t=0 shows the toast, a press at t=1.5 s finishes, a press at t=2.5 s
        // only shows the toast again because the Runnable has reset exitPending.
        if (exitPending) {
            handler.removeCallbacksAndMessages(null);
            finish();
        } else {
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            exitPending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The upgrade component gets first chance at every key event; keys it consumes never reach
        // the activity or onBackPressed.
        if (MyUpgrade.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Keep
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.recommend_ranking:
                showRankingLead();
                break;

            case R.id.recommend_history:
                openHistory(v);
                break;
            case R.id.recommend_search:
                showSearchLead();
                break;
            case R.id.recommend_setting:
                openSettings(v);
                break;
            case R.id.searchBox:
                openNovelSearch(v);
                break;
            case R.id.btn_history_main:
                openHistory(v);
                break;
            case R.id.btn_setting_main:
                openSettings(v);
                break;
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.log(TAG, "MainActivity.onConfigurationChanged newConfig:" +newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSecureWindow comes from the base activity and is called before any content is set.
        setSecureWindow(true);
        final int sdkInt = Build.VERSION.SDK_INT;

        // The intent is parsed and initRootView runs before authentication starts, because the
        // auth callback reads intentParams and rootView.
        intentParams = parseIntent(getIntent(), false);
        DebugLogUtil.logFormat(TAG, "MainActivity.onCreate {%s} %s",
                Integer.toHexString(System.identityHashCode(this)), intentParams);
        setContentView(R.layout.activity_main);
        initRootView();

        AuthManager.authenticate(this, new AuthManager.AuthListener() {
            @Override
            public void onAuthSuccess(boolean first) {
                DebugLogUtil.log(TAG, "onAuthSuccess");
                MainActivity.this.authSuccess = true;
                MainActivity.this.firstAuth = first;
                rootView.setVisibility(View.VISIBLE);

                MyApplication.getInstance().initSdk();

                if (MinorsModeManager.getInstance().isMinorsMode()) {
                    showMinorsModeHeader();
                }

                AppInitializer.init(MainActivity.this);
                ListenerRegistry.getInstance().register(getApplicationContext());

                try {
                    InternetManager.getInstance(MyApplication.getInstance().getApplicationContext()).start();
                } catch (NetException e) {
                    e.printStackTrace();
                }
                // runOnUiThread runs the transaction at once when already on the main thread and
                // posts it otherwise; commitNow must run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNovelFragment();
                    }
                });

                waitingPermission = false;
                // On API 23 and above the check always runs; below that only on a non-first
                // authentication. Example: API 22 on first auth skips it, leaving
                // waitingPermission false.
                if (sdkInt >= Build.VERSION_CODES.M || !first) {
                    waitingPermission = requestRequiredPermissions();
                }
                DebugLogUtil.log(TAG, "MainActivity.onCreate checkPermission:"
                        + waitingPermission
                        + ", first:" + first
                        + ", Build.VERSION.SDK_INT:" + sdkInt);
                // The startup splash ad is shown only on a non-first authentication, when the
                // intent allows it and no permission dialog is pending, since the dialog would
                // cover it.
                boolean refreshHeader = !first && intentParams.showSplashAd && !waitingPermission;
                if (waitingPermission) {
                    // Deferred until the permission answer arrives. On a non-first auth this task
                    // shows the minors dialog itself, because no splash ad, and so no
                    // onSplashAdDismiss, follows in this branch.
                    pendingPermissionTask = new Runnable() {
                        @Override
                        public void run() {
                            AppStartup.start(getApplicationContext(), MainActivity.this);
                            StatsManager.getInstance().report();
                            if(!first) {
                                MinorsModeManager.getInstance().showMinorsDialog(MainActivity.this, null);
                            }
                        }
                    };
                } else {
                    AppStartup.start(getApplicationContext(), MainActivity.this);
                    if (refreshHeader) {
                        showSplashAd("onCreate", MainActivity.this.rootView);
                    }
                    StatsManager.getInstance().report();
                }
            }

            @Override
            public void onAuthFailed(String msg) {
                // Without authentication the activity closes; none of the setup in onAuthSuccess
                // has run.
                finish();
            }
        });
        Analytics.onEvent(getApplicationContext(), "enter_app");
        // Registered here and removed in onDestroy; the callback itself, onNetworkChanged, does
        // nothing.
        InternetManager.getInstance(this).addListener(this);
        PrefsHelper.putBoolean("booleanLis",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLogUtil.log(TAG, "MainActivity.onDestroy");
        // Drops the pending exitPending reset so no Runnable runs after destruction.
        handler.removeCallbacksAndMessages(null);
        MyUpgrade.getInstance().unInit(false);
        // Fixed ad slot ids plus the ad id and slot id of every recommend block from NetworkConfig
        // are handed to JJAdManager.onDestroy so their ads are released together.
        List<String> slotIds = new ArrayList<String>();
        slotIds.add("E841");
        slotIds.add("C840");
        slotIds.add("F839");
        slotIds.add("E474");
        slotIds.add("F835");
        slotIds.add("L445");
        slotIds.add("E848");
        slotIds.add("E850");
        slotIds.add("A855");
        slotIds.add("F837");
        slotIds.add("@854");
        slotIds.add("E842");
        slotIds.add("F838");
        slotIds.add("F838");
        NetworkConfig networkConfig = NetworkConfig.getInstance();
        List<ReaderConfig.RecommendBlockConfig> recommendBlockConfigList =  networkConfig.getRecommendBlocks();
        for (ReaderConfig.RecommendBlockConfig recommendBlockConfig:recommendBlockConfigList) {
            slotIds.add(recommendBlockConfig.getAdId());
            slotIds.add(recommendBlockConfig.getSlotId());
        }
        MyApplication.running = false;
        JJAdManager.getInstance().onDestroy(slotIds);
        ListenerRegistry.getInstance().unregister(getApplicationContext());
        InternetManager.getInstance(this).removeListener(this);
        BookDataManager.getInstance().release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces intentParams and showCustomSplash; a splash ad is shown only after
        // authentication has succeeded and when the intent allows it.
        intentParams = parseIntent(intent, false);
        DebugLogUtil.log(TAG, "MainActivity.onNewIntent " + intentParams);
        if (authSuccess && intentParams.showSplashAd) {
            showSplashAd("onNewIntent", rootView);
        }
        Analytics.onEvent(getApplicationContext(), "enter_app");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLogUtil.log(TAG, "onRequestPermissionsResult requestCode:" + requestCode
                + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // Every result with the matching code, whatever was granted, removes the tips view and
        // runs the deferred startup task once.
        if (permissionRequestCode == requestCode) {
            DebugLogUtil.log(TAG, "onRequestPermissionsResult mPendingWhenPermissionChecked:"
                    + pendingPermissionTask);
            removePermissionTips();
            if (pendingPermissionTask != null) {
                pendingPermissionTask.run();
                pendingPermissionTask = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLogUtil.log(TAG, "onResume");
        refreshAudioBookView();
        // Sends the notification-setting result once for each prompt recorded in
        // onSplashAdDismiss, then clears the flag.
        if (notificationSettingResult[0] == 1) {
            boolean enabled = NotificationSettings.isEnabled();
            DebugLogUtil.log(TAG, "onResume areNotificationsEnabled: " + enabled);
            Analytics.onEvent(this, "notification_setting_result", DataMap.create()
                    .put("enabled", enabled ? 1 : 0)
                    .put("times", notificationSettingResult[1]));
            notificationSettingResult[0] = 0;
        }

        // 展示插屏广告
        if (showCustomSplash) {
            showHomeInterstitialAd();
        } else {
            showCustomSplash = true;
        }
        // Both preloads run on every resume; each checks its own ad type preference and does
        // nothing for other types.
        preloadReadSplashAd();
        preloadFeedAd();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.log(TAG, "MainActivity.onSaveInstanceState outState:" +outState);
    }


    private   void   openHistory(View view) {
        Intent  intent = new   Intent();
        intent.setClass(this, RecordsReadingActivity.class);
        startActivity(intent);
        // The click event is logged only when recommendMode is 2; the history screen is opened
        // either way.
        if(recommendMode == 2) {
            DebugLogUtil.log(TAG, "统计历史按钮是哪个页面点开recommend");
            Analytics.onEvent(this, "page", DataMap.create().put("click_history", TabState.PAGE_NAME));
        }
    }

    //打开设置
    private   void   openSettings (View view) {


        Intent intent = new Intent(this, DiscoveryNovelSecondActivity.class);
        intent.setAction("com.baidu.searchbox.action.NOVELSECOND");
        intent.setFlags(50331648);
        intent.putExtra("key_request_url", "https://boxnovel.baidu.com/boxnovel/search?nfullscreen=1&referrer=homepage&trace_log");
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", "{\"fromaction\":\"novel\"}");
        intent.putExtra("key_novel_title", "搜索");
        intent.putExtra("key_need_params", true);

        // setPackage limits the implicit settings action to activities in this app's own package.
        Intent it = new Intent("com.smart.app.jiudianjiu.xin.overMillionNovel.ACTION_START_SETTING_ACTIVITY");
        it.setPackage(getPackageName());
        startActivity(it);
        Analytics.onEvent(this, "click_setting");
    }
    //点搜索框打开
    private   void   openNovelSearch (View view) {
        Intent intent = new Intent();
        intent.setClass(this, NovelSearchActivity.class);
        startActivity(intent);
        Analytics.onEvent(this, "srch_click_search_box");
            }
    // 点击点击排行榜显示引导页并跳转到顶端-- 有这个引导页
    private   void   showRankingLead() {
        Analytics.onEvent(this, "page", DataMap.create().put("click_ranking", TabState.PAGE_NAME));
        // The pager lives in the novel fragment's layout, so it is found at click time. Three
        // pages means the book-city tab at index 1 exists; it is selected and its web view
        // scrolled to the top.
        viewPager = findViewById(R.id.view_pager);
        int pages = viewPager.getAdapter().getCount();
        DebugLogUtil.log(TAG, "pages: " + pages);
        if (pages == 3) {
            viewPager.setCurrentItem(1);
            BookCityFragment rankFragment = (BookCityFragment)((NovelActivityFragment.SectionsPagerAdapter) viewPager.getAdapter()).getFragment(1);
            DebugLogUtil.log(TAG, "adapter"+rankFragment);
            rankFragment.webView.scrollTo(0,0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The lead overlay is added over the whole window with addContentView, and tapping it
            // removes it again.
            View leadView = LayoutInflater.from(this).inflate(R.layout.lead_ranking, null);
            addContentView(leadView,params);
            leadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) leadView.getParent()).removeView(leadView);
                    return;
                }
            });
        } else if (pages == 2) {
            Toast.makeText(this, "请在设置中打开[个性化内容推荐]功能", Toast.LENGTH_LONG).show();
        }

    }
    // 点击搜索显示引导页并跳转到顶端 -- 有这个引导页哦
    private   void   showSearchLead() {
        Analytics.onEvent(this, "page", DataMap.create().put("click_search", TabState.PAGE_NAME));

        // Same flow as showRankingLead but with the search lead layout; it also switches to the
        // tab at index 1 and scrolls it to the top.
        viewPager = findViewById(R.id.view_pager);
        int pages = viewPager.getAdapter().getCount();
        DebugLogUtil.log(TAG, "pages: " + pages);
        if (pages == 3) {
            viewPager.setCurrentItem(1);
            BookCityFragment rankFragment = (BookCityFragment)((NovelActivityFragment.SectionsPagerAdapter) viewPager.getAdapter()).getFragment(1);
            DebugLogUtil.log(TAG, "adapter"+rankFragment);
            rankFragment.webView.scrollTo(0,0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            View leadView =  getLayoutInflater().inflate(R.layout.lead_search, null);
            addContentView(leadView,params);

            leadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) leadView.getParent()).removeView(leadView);
                    return;
                }
            });

        } else if (pages == 2) {
            Toast.makeText(this, "请在设置中打开[个性化内容推荐]功能", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Does nothing until showNovelFragment has created the fragment after authentication.
     */
    public void selectTab(int index) {
        if (novelFragment != null) {
            novelFragment.selectTab(index);
        }
    }

    /**
     * Required by InternetManager.NetworkListener, which onCreate registers; network changes need
     * no action here.
     */
    @Override
    public void onNetworkChanged() {
    }

}
