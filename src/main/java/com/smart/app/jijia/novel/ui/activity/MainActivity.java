/*
 * Builds the app's main tabbed screen: onCreate parses the launch intent, inflates the layout and
 * runs an authorization check, and all further setup waits for that check's success callback. On
 * success it initializes ads, then shows either a minors-mode placeholder or a ViewPager with a
 * bottom tab bar, and may issue a runtime permission request. If a request is issued, the rest of
 * startup is stored in pendingPermissionTask and runs from onRequestPermissionsResult; otherwise
 * it runs at once. Dialogs, the splash ad and the upgrade check are queued as PendingTask objects
 * on UITaskManager, and each task calls execute() when its UI is done. onResume rebuilds the tabs
 * if the recommendation preference changed, reports notification-setting results and preloads feed
 * ads.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.JJFreeNovel.databinding.ActivityMainBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.activity.AbsSplashAdActivity;
import com.smart.app.jijia.novel.activity.SettingActivity;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.minors.MinorsModeManager;
import com.smart.app.jijia.novel.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.novel.ui.actmsg.PendingTask;
import com.smart.app.jijia.novel.ui.actmsg.UITaskManager;
import com.smart.app.jijia.novel.ui.adapter.SectionsPagerAdapter;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jijia.novel.ui.fragment.BooksCityFragment;
import com.smart.app.jijia.novel.ui.fragment.BooksShelfFragment;
import com.smart.app.jijia.novel.ui.fragment.RecommendFragment;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jijia.novel.widget.TabItemView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.console.ConsoleLog;
import com.ssui.appupgrade.impl.MyUpgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.smart.app.jijia.novel.ad.CustomSplashlFeedAdWrapper;
import app.common.AsyncCallback;
import app.common.AuthDialogHelper;
import app.common.MarketHelper;
import app.common.OceanEngineHelper;
import app.common.TabItem;
import app.common.UmengHelper;
import app.model2.AdConfigManager;
import app.model2.DataModel;
import app.ui.BackPressHelper;
import app.ui.GenderPrefDialog;
import ui.NotificationHelper;
import app.ui.SingleClickListener;
import app.util.AliveDaysUtils;
import app.util.CommonUtils;
import app.util.DateUtils2;
import app.util.DisplayUtil;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import util.StartupUtils;
import analytics.EventReporter;
import analytics.ReaderEvents;
import analytics.UploadActiveUtils;
import app.config.CfgGetResponse;
import app.prefs.PrefsHelper;

public class MainActivity extends AbsSplashAdActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Request code shared by checkPermissions and onRequestPermissionsResult; only results
     * carrying this code run the deferred startup task.
     */
    private static int permissionRequestCode = 0x3E9;
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * State sets for the tab icon StateListDrawable. The negated attribute matches any view that
     * is not selected, and StateListDrawable uses the first entry that matches, in the order
     * entries were added.
     */
    private static final int[] STATE_UNSELECTED_SET = new int[]{-android.R.attr.state_selected};
    private static final int[] STATE_SELECTED_SET = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_PRESSED_SET = new int[]{android.R.attr.state_pressed};

    public static final String[] TAB_NAMES = {"tuijian", "shucheng", "bookshelf"};
    public static int defaultTabIndex = 2;

    /**
     * Set by the first back press and cleared by a callback posted two seconds later; a back press
     * while it is true finishes the activity.
     */
    private boolean backPressedOnce = false;
    private ArrayList<TabItemView> tabViews = new ArrayList<>();
    private ActivityMainBinding binding;
    /**
     * Main-thread handler whose callbacks are all removed on the exiting back press and in
     * onDestroy, which also cancels a pending reset of backPressedOnce.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays false until the authorization callback succeeds; it gates tab refresh, ad preloading
     * and the splash ad on resume and on new intents.
     */
    private boolean authSuccess = false;
    private boolean firstAuth = false;

    private SectionsPagerAdapter pagerAdapter;
    private IntentParams intentParams;
    /**
     * Recommendation preference value the current tab set was built with; onResume compares it
     * with the stored value to decide whether to rebuild.
     */
    private boolean lastRecommendSwitch;
    /**
     * Set in onStop and read then cleared in onResume, so only a resume after the activity was
     * stopped counts as coming back from the background.
     */
    private boolean resumeFromBackground = false;
    /**
     * Slot 0 is 1 while a notification-settings result is waiting to be reported, and slot 1 holds
     * the index from that result; onResume reports the pair and resets slot 0.
     */
    private int[] notificationSettingState = new int[2];

    // 是否还需要处理权限检测相关的后续流程
    private boolean permissionPending = false;
    /**
     * Startup steps deferred until the permission result arrives; it runs at most once because
     * onRequestPermissionsResult clears it after running.
     */
    private Runnable pendingPermissionTask;
    /**
     * Null until showPermissionTips inflates the tips layout into the root view.
     */
    @Nullable
    private View permissionTipsView;
    BooksCityFragment booksCityFragment;
    /**
     * Page order is recommend, books city, bookshelf. booksCityFragment is assigned inside this
     * initializer so the guide overlays can reach the books city WebView directly.
     */
    private List<Fragment> fragments = Arrays.asList(
            RecommendFragment.newInstance(),
            booksCityFragment = BooksCityFragment.newInstance(),
            BooksShelfFragment.newInstance());

    /**
     * Kept in the same order as fragments; fillViews removes index 1 from both lists together, so
     * a tab and its page keep matching indices.
     */
    private List<TabItem> tabItems = Arrays.asList(new TabItem("推荐", R.drawable.ic_tab_rec, R.drawable.ic_tab_rec_select),
            new TabItem("书城", R.drawable.tab_allbook, R.drawable.tab_allbook_select),
            new TabItem("书架", R.drawable.tab_shelf, R.drawable.tab_shelf_select));

    /**
     * Values read from the launching intent. showSplashAd defaults to true, and the three strings
     * stay null when the intent has no data URI.
     */
    private static class IntentParams {
        boolean showSplashAd = true;
        String queryFrom;
        String uriPath;
        String uriAuthority;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar(true);

        // Parsed before authorization because the success callback reads showSplashAd from it.
        intentParams = parseIntent(getIntent(), false);
        DebugLogUtil.b(TAG, "MainActivity.onCreate {%s} %s", Integer.toHexString(System.identityHashCode(this)), intentParams);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Authorization gates everything below: ads, the pager, permissions and queued dialogs are
        // all set up inside onAuthSuccess, and a failed authorization closes the activity.
        AuthDialogHelper.checkAuthorization(this, new AuthDialogHelper.AuthCallback() {
            @Override
            public void onAuthSuccess(boolean first) {
                DebugLogUtil.a(TAG, "onAuthSuccess");

                authSuccess = true;
                firstAuth = first;

                // Ads are initialized only after authorization succeeds.
                MyApplication.getInstance().initAds();

                // The gender preference dialog appears only while no preference is stored.
                if (DataModel.getGenderPrefModel().getGenderPref() == null) {
                    new GenderPrefDialog(MainActivity.this).show(binding.getRoot());
                }

                boolean isMinorsModeActive = MinorsModeManager.getInstance().isMinorsMode();

                // In minors mode the pager, its adapter and the tab bar are not created; a
                // placeholder page is shown in their place.
                if (isMinorsModeActive) {
                    showMinorsModeView();
                } else {
                    initViewPager();
                }

                UmengHelper.startPushAgent(MainActivity.this);
                // Sends the task manager the same resume notification as onResume, here after the
                // authorization result.
                UITaskManager.getInstance().onActivityResume(MainActivity.this);

                // Reset before the check so a false result means startup can continue without
                // waiting.
                permissionPending = false;
                // On API 23 and above the permission check runs on every authorization; below 23
                // it is skipped on the first one. A true result means a runtime request was made,
                // and the remaining startup work waits for its result.
                if ((Build.VERSION.SDK_INT >= 23) || !first) {
                    permissionPending = checkPermissions(); // 检查权限
                }

                DebugLogUtil.a(TAG, "MainActivity.onCreate checkPermission:" + (permissionPending) + ", first:" + (first) + ", Build.VERSION.SDK_INT:" + (Build.VERSION.SDK_INT));

                // 检测是否需要显示开屏
                // 首次不显示
                // 未启用开屏广告，不显示
                boolean showSplashAd = !first && intentParams.showSplashAd;
                showSplashAd = showSplashAd && !permissionPending
                        && !(isMinorsModeActive);
                // On this path the splash ad is not queued, and the remaining steps are held until
                // the permission dialog returns.
                if (permissionPending) {
                    // 需要权限检测，等待权限检测回调后再继续
                    pendingPermissionTask = () -> {
                        OceanEngineHelper.init(getApplicationContext(), MainActivity.this);
                        UploadActiveUtils.getInstance().uploadSystemActive();

                        if (!first) {
                            showMinorsModeDialog();
                            refreshAfterAuth();
                        }
                        checkPendingTasks();
                    };
                } else {
                    // Same steps as the deferred task, in the same order, plus the optional splash
                    // ad queued before the activity upload.
                    OceanEngineHelper.init(getApplicationContext(), MainActivity.this);

                    if (showSplashAd) {
                        showSplashAd("onCreate");
                    }
                    UploadActiveUtils.getInstance().uploadSystemActive();

                    // The minors-mode dialog and the refresh are skipped when first is true.
                    if (!first) {
                        showMinorsModeDialog();
                        refreshAfterAuth();
                    }

                    checkPendingTasks();
                }
            }

            @Override
            public void onAuthFailed(String reason) {
                // Without authorization the screen closes, so none of the setup above runs.
                finish();
            }
        });

        // Reported on every onCreate, whatever the outcome of authorization; onNewIntent reports
        // the same event.
        EventReporter.onEvent(getApplicationContext(), "enter_app");
    }

    /**
     * Queues at most one follow-up per call: if the notification guide is due, the rating prompt
     * and the upgrade check are not queued this time, and if the rating prompt is due, the upgrade
     * check is not queued.
     */
    private void checkPendingTasks() {
        // 检测"引导用户打开通知权限"
        boolean shouldGuideNotification = NotificationHelper.shouldGuideNotification(this);
        DebugLogUtil.b(TAG, "checkOtherPendingTask 引导用户打开通知权限[%s]", shouldGuideNotification);
        if (shouldGuideNotification) {
            showNotificationSettingsDialog();
            return;
        }

        // 检测"五星好评引导"
        boolean shouldShowPositiveComment = shouldShowPositiveComment();
        DebugLogUtil.b(TAG, "checkOtherPendingTask check五星好评[%s]", shouldShowPositiveComment);
        if (shouldShowPositiveComment) {
            showPositiveCommentDialog();
            return;
        }

        // 检测更新
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("checkUpgrade", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity host) {
                checkUpgrade();
                execute();
            }
        });
    }

    /**
     * Queues the minors-mode prompt only when the remote common config enables automatic display.
     */
    private void showMinorsModeDialog() {
        boolean minorsModeEnabled = AdConfigManager.getInstance().getCfgResponse().getConfig().getCommon().isMinorsModeAutoShow();
        DebugLogUtil.b(TAG, "showMinorModeDialog isMinorsModeAutoShow[%s]", minorsModeEnabled);

        ConsoleLog.println("青少年自动[%s]", minorsModeEnabled);

        if (minorsModeEnabled) {
            UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showMinorModeDialog", true, 2, new Class[]{MainActivity.class}) {
                @Override
                protected void call(@NonNull MainActivity host) {
                    // When the dialog is shown, the task ends through the choice callback: a
                    // choice of 1 passes false to finish and any other choice passes true. When it
                    // is not shown, execute completes the task right away.
                    boolean shown = MinorsModeManager.getInstance().showDialogIfNeeded(host, choice -> {
                        boolean openMinors = choice == 1;
                        finish(!openMinors);
                    });
                    DebugLogUtil.b(TAG, "showMinorModeDialog 是否显示[青少年模式]弹框 [%s]", shown);
                    if (!shown) {
                        execute();
                    }
                }
            });
        }
    }

    /**
     * Skipped before authorization and in minors mode, where no pager exists. Example: the stored
     * switch turns from true to false in settings, so on return cur is false and last is true, and
     * fillViews(false) rebuilds without the books city tab.
     */
    private void checkPersonalRecommendStatus() {
        DebugLogUtil.b(TAG, "checkPerRecommendStatus mAuthSuccess[%s]", authSuccess);
        if (!authSuccess || MinorsModeManager.getInstance().isMinorsMode()) return;

        boolean perRecommendSwitch = PrefsHelper.getBoolean("persion_recommend_switch", true);
        DebugLogUtil.b(TAG, "checkPerRecommendStatus cur[%s], last[%s]", perRecommendSwitch, lastRecommendSwitch);
        if (lastRecommendSwitch != perRecommendSwitch) {
            fillViews(perRecommendSwitch);
            lastRecommendSwitch = perRecommendSwitch;
        }
    }

    /**
     * Runs the upgrade check at most once per 24 hours. The absolute difference keeps a clock
     * moved backwards from blocking checks. The timestamp is saved only when the network was
     * available and the check started, so an offline launch tries again next time. Example: last
     * check 25 hours ago and online gives a check and true.
     */
    private boolean checkUpgrade() {
        long lastTime = PrefsHelper.getLong("last_check_upgrade_time", 0);
        long curTimeMs = System.currentTimeMillis();
        DebugLogUtil.a(TAG, "checkUpgrade lastTime:" + lastTime + ", curTime:" + curTimeMs);

        long intervalMs = Math.abs(curTimeMs - lastTime);
        if (intervalMs > (24 * DateUtils.HOUR_IN_MILLIS)) {// 间隔大于1天，才进行更新检测
            boolean networkAvailable = NetworkUtil.isNetworkAvailable(getApplicationContext());
            DebugLogUtil.a(TAG, "checkUpgrade isNetworkAvailable:" + networkAvailable);
            if (networkAvailable) {
                MyUpgrade.getInstance().init(this);
                MyUpgrade.getInstance().setIsIncUpgrade(true);
                MyUpgrade.getInstance().setChannel(MyApplication.getChannel());
                MyUpgrade.getInstance().setAbi("arm64-v8a");
                MyUpgrade.getInstance().checVersion();
                PrefsHelper.putLong("last_check_upgrade_time", curTimeMs);
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the splash as a task; the three-argument showSplashAd inherited from the base
     * activity performs the display inside the task.
     */
    private void showSplashAd(final String pageReferrer) {
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showSplashAd", true, 1, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity host) {
                showSplashAd(pageReferrer, binding.getRoot(), new AsyncCallback<Void>() {
                    @Override
                    public void call(@Nullable Void param) {
                        // The task completes only when the splash flow calls back, not when
                        // showSplashAd returns.
                        execute();
                    }
                });
            }
        });
    }

    /**
     * Works on copies because Arrays.asList lists are fixed-size and remove on them throws
     * UnsupportedOperationException. With recommendation off, two pages remain: recommend at 0 and
     * bookshelf at 1. Each tab's pager index is its position in the same trimmed list, so tab i
     * opens page i.
     */
    private void fillViews(boolean recommendEnabled) {
        DebugLogUtil.b(TAG, "fillViews [%s]", recommendEnabled);

        ArrayList<Fragment> frags = new ArrayList<>(fragments);
        ArrayList<TabItem> tabItemsTemp = new ArrayList<>(tabItems);
        if (!recommendEnabled) {
            frags.remove(1);
            tabItemsTemp.remove(1);
        }

        // Old tab views are dropped first so setViewPagerSelected only walks the tabs of the
        // current build.
        tabViews.clear();
        binding.tabsLayout.removeAllViews();
        for (int i = 0; i < tabItemsTemp.size(); i++) {
            TabItem tabItem = tabItemsTemp.get(i);

            TabItemView tabView = new TabItemView(this);
            // Zero width with weight 1 splits the bar equally, for example thirds with three tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            binding.tabsLayout.addView(tabView, params);
            tabView.setPaperIndex(i);
            tabView.setName(tabItem.getName());
            tabView.setOnClickListener(new TabClickListener(tabItem, binding.viewPager, i));
            tabView.setTabItem(tabItem);

            setTabIcon(tabView, tabItem);

            tabViews.add(tabView);
        }

        // Keeping as many offscreen pages as there are tabs keeps every page alive while
        // switching.
        binding.viewPager.setOffscreenPageLimit(tabItemsTemp.size());
        pagerAdapter.setFragments(frags);
        // Each rebuild returns to the first page and marks its tab selected directly, without
        // waiting for a page-change callback.
        binding.viewPager.setCurrentItem(0);
        setViewPagerSelected(0);
    }

    /**
     * Switches the pager to the page index fixed when the tab was built, with smooth scrolling;
     * the pager's onPageSelected then updates the tab highlight.
     */
    private static class TabClickListener implements View.OnClickListener {
        private ViewPager viewPager;
        private TabItem tabItem;
        private int pagerIndex;

        public TabClickListener(TabItem tabItem, ViewPager viewPager, int viewPagerIndex) {
            this.viewPager = viewPager;
            this.tabItem = tabItem;
            this.pagerIndex = viewPagerIndex;
        }

        @Override
        public void onClick(View v) {
            DebugLogUtil.a(TAG, "MyOnClickListener.onClick isInternalPager: " + ", viewPagerIndex:" + (pagerIndex));
            viewPager.setCurrentItem(pagerIndex, true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Does nothing when the tips view was never inflated.
     */
    private void removePermissionTips() {
        if (permissionTipsView != null) {
            binding.getRoot().removeView(permissionTipsView);
        }
    }

    /**
     * The page listener is added before the adapter so every page change, including the initial
     * fill, updates tab selection. Reading the preference here seeds lastRecommendSwitch so the
     * first onResume does not rebuild the tabs again.
     */
    private void initViewPager() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setViewPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), null);
        binding.viewPager.setAdapter(pagerAdapter);

        lastRecommendSwitch = PrefsHelper.getBoolean("persion_recommend_switch", true);
        fillViews(lastRecommendSwitch);
    }

    /**
     * A null intent returns the defaults. The from query parameter, path and authority are read
     * only when a data URI is present, and the showSplashAd extra defaults to true when absent.
     * The second parameter is not read here.
     */
    private IntentParams parseIntent(@Nullable Intent intent, boolean fromOnNewIntent) {
        DebugLogUtil.a(TAG, "parseIntent" + intent);
        IntentParams params = new IntentParams();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                params.queryFrom = uri.getQueryParameter("from");
                params.uriPath = uri.getPath();
                params.uriAuthority = uri.getAuthority();
            }
            params.showSplashAd = intent.getBooleanExtra("showSplashAd", true);
        }
        return params;
    }

    /**
     * An iconNormal of -1 leaves the icon view's background unchanged. Without a dedicated
     * selected icon, a copy of the normal bitmap tinted with the accent color serves as the
     * selected and pressed image.
     */
    private void setTabIcon(TabItemView tabView, TabItem tabItem) {
        if (tabItem.iconNormal != -1) {
            StateListDrawable sd = new StateListDrawable();

            sd.addState(STATE_UNSELECTED_SET, getDrawable(tabItem.iconNormal));

            if (tabItem.iconSelected != -1) {
                sd.addState(STATE_SELECTED_SET, getDrawable(tabItem.iconSelected));
                sd.addState(STATE_PRESSED_SET, getDrawable(tabItem.iconSelected));

            } else {
                // A separate copy is created here so the tinted drawable does not wrap the bitmap
                // decoded for the normal state.
                Bitmap bmpSelect = BitmapFactory.decodeResource(getResources(), tabItem.iconNormal);
                Bitmap cloneBmp = bmpSelect.copy(bmpSelect.getConfig(), true);
                if (cloneBmp != null) {
                    BitmapDrawable selectedIcon = new BitmapDrawable(getResources(), cloneBmp);
                    selectedIcon.setTint(getResources().getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent));

                    sd.addState(STATE_SELECTED_SET, selectedIcon);
                    sd.addState(STATE_PRESSED_SET, selectedIcon);
                }
            }
            tabView.iconView.setBackground(sd);
        }
    }

    /**
     * Selects the tab whose stored pager index equals index and deselects all others; an index
     * with no matching tab leaves every tab deselected.
     */
    private void setViewPagerSelected(int index) {
        DebugLogUtil.b(TAG, "setViewPagerSelected index[%d]", index);

        for (int i = 0; i < tabViews.size(); i++) {
            TabItemView tabView = tabViews.get(i);
            boolean selected = tabView.paperIndex == index;
            tabView.setSelected(selected);
        }
        DebugLogUtil.a(TAG, "setViewPagerSelected currentItem:" + binding.viewPager.getCurrentItem() + ", index:" + (index));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.a(TAG, "MainActivity.onSaveInstanceState outState:" + outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.a(TAG, "MainActivity.onConfigurationChanged newConfig:" + newConfig);
    }

    /**
     * Inflates the minors-mode layout directly into the root, finds it by id, fills the error page
     * with the teen-mode message and wires the quit button.
     */
    private void showMinorsModeView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.minors_mode_header, binding.getRoot(), true);

        View minorsModeView = binding.getRoot().findViewById(R.id.minorsModeView);

        ErrorPageView emptyView = minorsModeView.findViewById(R.id.errorPage);
        emptyView.setBackgroundColor(Color.parseColor("#ffffff"));
        emptyView.show("正在寻找适合青少年的内容", R.drawable.teenmode_img_nocontent, null);

        View btnView = minorsModeView.findViewById(R.id.btnQuitMinorsMode);
        ViewUtils.setGradientDrawable(btnView, Integer.MAX_VALUE, 0xFFE6E6E6, Color.WHITE, Color.WHITE);
        // The quit action opens the exit screen and reports the click; SingleClickListener handles
        // the click through onSingleClick.
        btnView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuitMinorsModeActivity.start(MainActivity.this);
                ReaderEvents.reportMinorsModeBtnClick("quit_minors_mode");
            }
        });
    }

    /**
     * Returns true only when a runtime request was actually issued, which tells the caller to
     * defer the rest of startup. For three listed channels there is no request on the first alive
     * day when the startup check blocks or does not allow it, and none on either of two fixed days
     * formatted by dayFormatter.
     */
    private boolean checkPermissions() {
        int aliveDays = AliveDaysUtils.getAliveDays();
        int sdkInt = Build.VERSION.SDK_INT;
        DebugLogUtil.a(TAG, "checkPermission start VERSION.SDK_INT:" + sdkInt + ", aliveDays:" + aliveDays);
        String channel = MyApplication.getChannel();

        if ("vivo".equals(channel) || "xiaomi".equals(channel) || "huawei".equals(channel)) {
            if (aliveDays == 1 && (StartupUtils.isBlocked() || !StartupUtils.isAllowed())) {
                return false;
            }
            String dateStr = DateUtils2.dayFormatter.get().format(new Date());
            DebugLogUtil.a(TAG, "checkPermission dateStr:" + dateStr);
            // 这些渠道在指定日期不申请权限
            if ("2022-10-27".equals(dateStr) || "2022-10-28".equals(dateStr)) {
                return false;
            }
        }

        ArrayList<String> requestPermissions = new ArrayList<>();
        // Phone-state permission is considered only on API 23 through 28.
        if (sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.P) {
            boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            DebugLogUtil.a(TAG, "checkPermission READ_PHONE_STATE granted:" + granted);
            if (!granted) {
                requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        DebugLogUtil.a(TAG, "checkPermission WRITE_EXTERNAL_STORAGE granted:" + granted);
        // Storage permission is requested only after the first alive day. Example: aliveDays 1
        // adds nothing, while aliveDays 3 without write access adds both read and write.
        if (!granted && aliveDays > 1) {
            requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!requestPermissions.isEmpty()) {
            long curTimeMs = System.currentTimeMillis();
            long lastReqPermissionsTime = PrefsHelper.getLong("last_req_permissions_time", 0);
            long intervalMs = Math.abs(curTimeMs - lastReqPermissionsTime);
            // Requests are spaced more than two days apart. Example: a request one day ago skips
            // this block and returns false, so startup continues without waiting.
            if (intervalMs > 2 * DateUtils.DAY_IN_MILLIS) {
                boolean isRequested = false;

                String[] permissions = new String[requestPermissions.size()];
                requestPermissions.toArray(permissions);
                DebugLogUtil.a(TAG, "checkPermission requestPermissions permissions:" + permissions);
                try {
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                    isRequested = true;
                } catch (ActivityNotFoundException ignored) {
                }
                // The timestamp is written even when the request threw, so a failed attempt still
                // uses up the two-day window.
                PrefsHelper.putLong("last_req_permissions_time", curTimeMs);

                DebugLogUtil.a(TAG, "checkPermission end");
                // The tips overlay appears only when the system request was issued, and
                // onRequestPermissionsResult removes it.
                if (isRequested) {
                    showPermissionTips();
                }
                return isRequested;
            }
        }
        return false;
    }

    // 权限检测end

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The upgrade component gets each key event first; events it consumes do not reach the
        // activity.
        boolean isDownTask = MyUpgrade.getInstance().dispatchKeyEvent(event);
        if (isDownTask) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the next onResume follows a stop.
        resumeFromBackground = true;
        DebugLogUtil.a(TAG, "MainActivity.onStop");
    }


    /**
     * True only when the channel has a market handler, the app has been alive at least 10 days, no
     * market guidance was recorded (the stored time is still -1) and the handler reports that
     * rating is possible. Example: 12 days, -1 stored and canRate true gives true.
     */
    private boolean shouldShowPositiveComment() {
        final String channel = MyApplication.getChannel();
        final MarketHelper.MarketHandler marketHandler = MarketHelper.getMarketHandler(channel);
        if (marketHandler != null) {
            // 触发五星好评条件：1、应用存活天数不少于10天；2、未引导过跳到应用市场进行应用评分
            int aliveDays = AliveDaysUtils.getAliveDays();
            long lastTime = -1;
            boolean supportMarketVersion = false;
            // lastTime is assigned inside the condition so it can be logged; when aliveDays is
            // under 10, short-circuiting leaves it at -1.
            if ((aliveDays >= 10) && ((lastTime = PrefsHelper.getLong("last_guide_jump_market_time", -1)) == -1)) {
                supportMarketVersion = marketHandler.canRate(MainActivity.this);
                if (supportMarketVersion) {
                    return true;
                }
            }
            DebugLogUtil.a(TAG, "checkPositiveComment aliveDays:" + aliveDays + ", lastTime:" + lastTime + ", supportMarketVersion:" + supportMarketVersion);
        }
        return false;
    }


    /**
     * The dialog cannot be cancelled, so the task ends only through one of the two buttons. Each
     * button records the guidance time, which stops shouldShowPositiveComment from returning true
     * again, then reports the choice and calls execute.
     */
    private void showPositiveCommentDialog() {
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showPositiveCommentDialog", true, 4, new Class[]{MainActivity.class}) {

            private void confirmPositive(MarketHelper.MarketHandler marketHandler, int aliveDays, DialogInterface dialog, int index) {
                dialog.dismiss();
                PrefsHelper.putLong("last_guide_jump_market_time", System.currentTimeMillis());
                marketHandler.rateApp(MainActivity.this);

                EventReporter.onEvent(getApplicationContext(), "show_comment_dialog",
                        DataMap.create().putString("which", "positive").putInt("aliveDays", aliveDays)
                                .putString("appChannel", MyApplication.getChannel()));
                execute();
            }

            private void confirmNegative(int aliveDays, DialogInterface dialog, int index) {
                dialog.dismiss();
                PrefsHelper.putLong("last_guide_jump_market_time", System.currentTimeMillis());

                EventReporter.onEvent(getApplicationContext(), "show_comment_dialog",
                        DataMap.create().putString("which", "negative").putInt("aliveDays", aliveDays)
                                .putString("appChannel", MyApplication.getChannel()));
                execute();
            }

            @Override
            protected void call(@NonNull MainActivity host) {
                // The handler is looked up again when the task runs; it was non-null when the task
                // was queued.
                final MarketHelper.MarketHandler marketHandler = MarketHelper.getMarketHandler(MyApplication.getChannel());
                int aliveDays = AliveDaysUtils.getAliveDays();
                new CustomDialog.Builder(host)
                        .setMessage("如果觉得我还不错，给个好评吧^_^")
                        .setPositiveButton("5星好评", (dialog, which) -> confirmPositive(marketHandler, aliveDays, dialog, which))
                        .setNegativeButton("以后再说", (dialog, which) -> confirmNegative(aliveDays, dialog, which))
                        .setCancelable(false).create().show();
            }
        });

    }

    /**
     * The task completes whether the user acted or just dismissed the dialog. A result also marks
     * notificationSettingState, so the following onResume reports whether notifications are now
     * enabled.
     */
    private void showNotificationSettingsDialog() {
        UITaskManager.getInstance().addTask(new PendingTask<MainActivity>("showNotificationSettingsDialog", true, 4, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity host) {
                NotificationHelper.showSettingsDialog(MainActivity.this, new NotificationHelper.Callback() {
                    @Override
                    public void onSettingResult(int index) {
                        notificationSettingState[0] = 1;
                        notificationSettingState[1] = index;
                        execute();
                    }

                    @Override
                    public void onDismiss() {
                        execute();
                    }
                });
            }
        });
    }

    /**
     * Runs the deferred startup whatever the grant results are, then clears it so a repeated
     * result does not run it again. Results for other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogUtil.a(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        if (permissionRequestCode == requestCode) {
            DebugLogUtil.a(TAG, "onRequestPermissionsResult mPendingWhenPermissionChecked:" + pendingPermissionTask);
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
        // The flag is read and cleared before anything else so only this resume treats itself as a
        // return from the background.
        boolean wasResumeFromBackground = resumeFromBackground;
        resumeFromBackground = false;
        DebugLogUtil.b(TAG, "onResume mAuthSuccess[%s] isResumeFromBackground[%s]", authSuccess, wasResumeFromBackground);

        checkPersonalRecommendStatus();

        // Reports once per settings visit: slot 0 is reset right after the event.
        if (notificationSettingState[0] == 1) {
            boolean areEnabled = NotificationHelper.areNotificationsEnabled();
            DebugLogUtil.a(TAG, "onResume areNotificationsEnabled: " + areEnabled);

            EventReporter.onEvent(this, "notification_setting_result",
                    DataMap.create().putInt("enabled", areEnabled ? 1 : 0).putInt("times", notificationSettingState[1]));
            notificationSettingState[0] = 0;
        }

        UITaskManager.getInstance().onActivityResume(this);
        // Refreshing and ad preloading need authorization and are skipped in minors mode; the
        // refresh runs only when returning from the background.
        if (!MinorsModeManager.getInstance().isMinorsMode() && authSuccess) {
            if (wasResumeFromBackground) {
                refreshAfterAuth();
            }
            preLoadReadingFeedAd();
            preLoadDetailFeedAd();
        }

        // The debug console is attached once, in the top-right corner below a 46 dp top margin,
        // and only when debug logging is on.
        if (DebugLogUtil.isDebugEnabled() && !ConsoleLog.isAttached(this)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewUtils.dp2px(this, 250), ViewUtils.dp2px(this, 150));
            params.topMargin = ViewUtils.dp2px(this, 46);
            params.gravity = Gravity.END;
            ConsoleLog.attachToActivity(this, binding.getRoot(), params);
        }
    }

    /**
     * Preloads the reading-screen splash-style feed ad only when the config is loaded,
     * readSplashType is 1 and the interval is not negative. Since preLoadDetailFeedAd needs
     * readSplashType 0, at most one of the two preloads runs on a resume.
     */
    private void preLoadReadingFeedAd() {
        CfgGetResponse.Config adConfig = AdConfigManager.getInstance().getConfig();
        boolean predictLoadReadAd = adConfig != null && adConfig.getReadSplashType() == 1;
        predictLoadReadAd = predictLoadReadAd && adConfig.getShowReadSplashInterval() >= 0;
        DebugLogUtil.b(TAG, "preLoadNovelDetailFeedAd 预加载[阅读界面-自定义开屏广告] [%s]", predictLoadReadAd);
        if (predictLoadReadAd) {
            JJAdManager.getInstance().preLoadFeedAd(this, "YOUR_AD_APP_ID", "E842", 1, new JJAdManager.PreLoadAdEventListener() {
                @Override
                public void preLoadedAd(boolean success) {
                    DebugLogUtil.b(TAG, "preLoadNovelDetailFeedAd 预加载[阅读界面-自定义开屏广告] [%s]", success ? "成功" : "失败");
                }
            }, CustomSplashlFeedAdWrapper.buildAdPosition(this));
        }
    }

    /**
     * Preloads the detail-page feed ad only when the config is loaded and readSplashType is 0,
     * sizing it to the screen width in dp.
     */
    private void preLoadDetailFeedAd() {
        CfgGetResponse.Config config = AdConfigManager.getInstance().getConfig();
        boolean preLoadNovelDetailFeedAd = (config != null) && (config.getReadSplashType() == 0);
        DebugLogUtil.b(TAG, "preLoadNovelDetailFeedAd 预加载详情页信息流广告 [%s]", preLoadNovelDetailFeedAd);
        if (preLoadNovelDetailFeedAd) {

            // Screen width minus 24 dp of margins. For example, 1080 px at density 3 gives 1080 −
            // 72 = 1008 px, requested as 336 dp.
            int width = ScreenUtils.getScreenWidth(this) - DisplayUtil.dp2px(getApplicationContext(), 8 * 3);
            FeedAdWrapper.preloadFeedAd(this, "detailFeed", DisplayUtil.px2dp(this, width), "E843", new AsyncCallback<Boolean>() {
                @Override
                public void call(@Nullable Boolean success) {
                    DebugLogUtil.b(TAG, "preLoadNovelDetailFeedAd 预加载详情页信息流广告 [%s]", success ? "成功" : "失败");
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLogUtil.a(TAG, "MainActivity.onPause");
        // Tells the task manager the host is paused, mirroring the resume call.
        UITaskManager.getInstance().onActivityPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored parameters, so later checks see the latest launch.
        intentParams = parseIntent(intent, false);
        DebugLogUtil.a(TAG, "MainActivity.onNewIntent " + intentParams);
        // Unlike onCreate, there is no first-launch or permission condition here: after
        // authorization, only the intent's showSplashAd extra decides.
        if (authSuccess && intentParams.showSplashAd) {
            showSplashAd("onNewIntent");
        }

        EventReporter.onEvent(getApplicationContext(), "enter_app");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLogUtil.a(TAG, "MainActivity.onDestroy");

        // Drops any pending back-press reset so it does not run after destruction.
        handler.removeCallbacksAndMessages(null);

        MyUpgrade.getInstance().unInit(false);

        // Fixed ad positions are merged with the positions from the ad config and released
        // together through the ad manager.
        List<String> positions = CommonUtils.listOf(new String[]{"E841", "C840", "F839", "E474", "F835", "L445", "E848", "E850", "A855", "F837", "@854",
                "E842", "F838", "F838"});
        List<String> adPositions = AdConfigManager.getInstance().getPositions();
        CommonUtils.addAllSafe(positions, adPositions);
        JJAdManager.getInstance().onDestroy(positions);

        if (DebugLogUtil.isDebugEnabled()) {
            ConsoleLog.detachFromActivity(this);
        }
    }

    /**
     * Inflates the tips layout into the root only when permissionTipsView is null, then keeps a
     * reference by id for removal.
     */
    private void showPermissionTips() {
        if (permissionTipsView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(R.layout.req_permission_tips, binding.getRoot(), true);
            permissionTipsView = binding.getRoot().findViewById(R.id.reqPer);
        }
    }

    private void refreshAfterAuth() {

    }

    @Override
    public void onBackPressed() {
        // Example: two presses 1.5 seconds apart exit; presses 2.5 seconds apart show the toast
        // twice, because the flag was reset in between.
        if (backPressedOnce) {
            handler.removeCallbacksAndMessages(null);
            finish();
        } else {
            // The pager's current page may consume the press, in which case no toast is shown and
            // the exit flag is not set.
            if (BackPressHelper.pagerHandlesBack(binding.viewPager)) {
                return;
            }

            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2 * 1000);
        }
    }


    /**
     * Hiding the bar also removes the pager's bottom margin; showTabBar restores it to 57 dp, and
     * the two must be kept in step with the bar's height.
     */
    public void hideTabBar() {
        binding.tabsLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.viewPager.getLayoutParams();
        params.bottomMargin = DisplayUtil.dp2px(this, 0);
        binding.mainVDivider.setVisibility(View.GONE);
    }

    public void showTabBar() {
        binding.tabsLayout.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.viewPager.getLayoutParams();
        params.bottomMargin = DisplayUtil.dp2px(this, 57);
        binding.mainVDivider.setVisibility(View.VISIBLE);
    }

    /**
     * With three pages the books city is at index 1. With two pages it has been removed, so the
     * call falls back to the first page.
     */
    public void jumpToBooksCity() {
        int count = pagerAdapter.getCount();
        DebugLogUtil.b(TAG, "jumpToBooksCity pageCount[%d]", count);
        if (count == 3) {
            binding.viewPager.setCurrentItem(1, true);
        } else {
            binding.viewPager.setCurrentItem(0, true);
        }
    }


    /**
     * Button ids 1 to 4 map to search guide, ranking guide, reading history and settings; any
     * other id is ignored.
     */
    public void handleCustomActionBarClick(String whichPage, int buttonId) {
        DebugLogUtil.b(TAG, "handleClickCustomActionBar whichPage[%s], whichButton[%d]", whichPage, buttonId);
        if (buttonId == 1) {
            showSearchGuideView(whichPage);
        } else if (buttonId == 2) {
            showLeadRankingGuide(whichPage);
        } else if (buttonId == 3) {
            startRecordsReadingActivity(whichPage);
        } else if (buttonId == 4) {
            startSettingActivity(whichPage);
        }
    }

    /**
     * Needs the three-page layout: it moves to the books city page, scrolls its WebView to the top
     * and covers the screen with a guide that removes itself when tapped. With two pages it asks
     * the user to enable personalized recommendation instead, and nothing happens when the WebView
     * is null.
     */
    private void showLeadRankingGuide(String whichPage) {
        ReaderEvents.reportRankingClick(whichPage);
        int count = binding.viewPager.getAdapter().getCount();
        if (count == 3) {
            binding.viewPager.setCurrentItem(1);

            WebView wv = booksCityFragment.getWebView();
            if (wv != null) {
                wv.scrollTo(0, 0);

                View leadView = getLayoutInflater().inflate(R.layout.lead_ranking, null);
                addContentView(leadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                leadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.removeFromParent(leadView);
                    }
                });
            }
        } else if (count == 2) {
            Toast.makeText(this, "请在设置中打开[个性化内容推荐]功能", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as the ranking guide, except the overlay is added to the binding root rather than
     * through addContentView.
     */
    private void showSearchGuideView(String whichPage) {
        ReaderEvents.reportSearchClick(whichPage);
        int count = binding.viewPager.getAdapter().getCount();
        DebugLogUtil.b(TAG, "showSearchGuideView pages[%s]", count);
        if (count == 3) {
            binding.viewPager.setCurrentItem(1);

            WebView wv = booksCityFragment.getWebView();
            DebugLogUtil.b(TAG, "showSearchGuideView wv[%s]", wv);
            if (wv != null) {
                wv.scrollTo(0, 0);

                View leadView = getLayoutInflater().inflate(R.layout.lead_search, null);
                binding.getRoot().addView(leadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                leadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.removeFromParent(leadView);
                    }
                });
            }
        } else if (count == 2) {
            Toast.makeText(this, "请在设置中打开[个性化内容推荐]功能", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reports the click with the originating page, then opens the reading history screen.
     */
    public void startRecordsReadingActivity(String whichPage) {
        DebugLogUtil.b(TAG, "startRecordsReadingActivity whichPage[%s]", whichPage);
        ReaderEvents.reportHistoryClick(whichPage);
        Intent intent = new Intent();
        intent.setClass(this, RecordsReadingActivity.class);
        startActivity(intent);
    }


    /**
     * Reports the click with the originating page, opens settings, then sends a separate
     * click_setting event.
     */
    public void startSettingActivity(String whichPage) {
        DebugLogUtil.b(TAG, "startSettingActivity whichPage[%s]", whichPage);
        ReaderEvents.reportSettingClick(whichPage);
        startActivity(new Intent(this, SettingActivity.class));

        EventReporter.onEvent(this, "click_setting");
    }

}
