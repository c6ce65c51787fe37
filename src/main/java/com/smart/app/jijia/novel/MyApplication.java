/*
 * Application class that sets up process-wide state: it keeps a static instance, applies the app
 * locale, picks the download path and e-ink flag from the private CONFIG preferences, and
 * configures the libraries the app uses. onCreate does the steps that need no user consent, then
 * calls initAds only if the user_auth preference is true. initAds runs once per instance and wires
 * the ad SDK, remote ad config, analytics and data models, most of it only in the main process.
 * Other classes reach the instance, preferences, channel and resources through the static getters.
 */
package com.smart.app.jijia.novel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.SmartLibsUtils;
import com.smart.app.jijia.novel.minors.MinorsModeManager;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import app.common.ActivityLifecycleTracker;
import app.common.AsyncCallback;
import app.common.UmengHelper;

import app.config.CfgGetResponse;

import app.init.AppFacade;

import analytics.EventReporter;

import app.prefs.PrefsHelper;

import app.ad.NovelAdManager;

import storage.StoragePaths;

import app.model2.AdConfigManager;
import app.model2.BooksModelManager;
import app.model2.DataModel;

import app.util.AliveDaysUtils;
import app.util.LocaleUtil;
import app.util.OaidHelper;

public class MyApplication extends MultiDexApplication {
	/**
	 * Static so other classes can read it; set in onCreate via setDownloadPath, which also derives
	 * the book cache directory from it.
	 */
	public static String downloadPath;
	public static boolean eInkMode;
	private static MyApplication instance;
	private static String channel;
	private static Boolean isMainProcess;
	/**
	 * Guards initAds so repeated calls do the setup only once.
	 */
	private boolean initialized = false;
	private SharedPreferences prefs;
	private CustomSdkController customSdkController;

	public MyApplication() {
	}

	@Keep
	public static void onCreate(Application app, String selectChannel, String implClass, String instance) {
		// nothing need to do
	}

	public static Resources getAppResources() {
		return MyApplication.getInstance().getResources();
	}

	public static String getChannel() {
		return channel;
	}

	public static SharedPreferences getPrefs() {
		// Null until onCreate assigns it, and stays null if onCreate returns early because
		// AppFacade.isEnabled is true.
		return getInstance().prefs;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Finds the running process whose pid matches this one; returns null for a null context or
	 * when no entry matches.
	 */
	private String getProcessName(Context context) {
		if (context == null) return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}


	private void initSmartLibs() {
		// A stored channel wins; on first run, or if it was emptied, a fixed default is written
		// back so later runs read the same channel.
		channel = PrefsHelper.getString("channel_for_smart_libs", null);
		if (TextUtils.isEmpty(channel)) {
			channel = "vivo";
			PrefsHelper.putString("channel_for_smart_libs", channel);
		}
		SmartLibsUtils.setSmartLibsChannel(channel);
		SmartLibsUtils.setSmartLibsAppId("YOUR_SMART_LIBS_APP_ID");
	}

	private void initTalkingData() {
		//限制盘古机前1天不能初始化
		if ((AliveDaysUtils.getAliveDays() == 1) && DeviceUtils.isPanguiteDevice(this)) {
			return ;
		}

		// Reached unless AliveDaysUtils reports day 1 on a device passing isPanguiteDevice; it
		// passes the channel set by initSmartLibs, so that must run first.
		TalkingDataSDK.init(this, "YOUR_TALKINGDATA_APP_ID", getChannel(), null);
		TalkingDataSDK.setReportUncaughtExceptions(true);
	}

	private void setWebViewDataDirectorySuffix(Context context) {
		// From Android P a WebView data directory cannot be shared by several processes, so every
		// process not named after the package gets its own process name as a suffix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName(context);
			Log.d("MyApplication", "MyApplication.onCreate processName:" + processName);
			if (!"com.smart.app.jiudianjiu.xin.overMillionNovel".equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}

		}
	}

	public static boolean isMainProgress(Context context) {
		// Computed on first call via UMUtils and cached in the static Boolean for the rest of the
		// process.
		if (isMainProcess == null) {
			isMainProcess = UMUtils.isMainProgress(context);
		}
		return isMainProcess;
	}

	@Override
	protected void attachBaseContext(Context base) {
		instance = this;
		Log.d("MyApplication", "MyApplication.attachBaseContext base:" + base);
		// Above N the app locale is applied by wrapping the context. At N and below
		// getResources applies it on every call instead.
		super.attachBaseContext(Build.VERSION.SDK_INT > Build.VERSION_CODES.N ?
				LocaleUtil.wrapContext("MyApplication.attachBaseContext", base, LocaleUtil.getLocale()) : base);
	}

	public CustomSdkController getCustomSdkController() {
		if (customSdkController == null) {
			// Restricted only when all three hold: the channel equals one specific value,
			// AliveDaysUtils reports day 1, and the device or debuggable check passes. Fixed when
			// the controller is first built and reused after.
			final boolean restricted = "oppo".equals(getChannel())
					&& (AliveDaysUtils.getAliveDays() == 1)
					&& (DeviceUtils.isPanguiteDevice(this) || DeviceUtils.isDebuggable())
					;
			// Built lazily once; the alist, location, phone state, wifi and write-external answers
			// follow the restriction, while Android ID and audio recording are always refused.
			customSdkController = new CustomSdkController() {
				@Override public boolean alist() {
					return !restricted;
				}

				@Override public @Nullable String getAndroidId() {
					return DeviceUtils.getAndroidId(MyApplication.getInstance());
				}

				@Override public @Nullable String getDevImei() {
					return DeviceUtils.getImei(MyApplication.getInstance());
				}

				@Override public boolean isCanUseLocation() {
					return !restricted;
				}

				@Override public boolean isCanUsePhoneState() {
					return !restricted;
				}

				@Override public boolean isCanUseWifiState() {
					return !restricted;
				}

				@Override public boolean isCanUseWriteExternal() {
					return !restricted;
				}

				@Override public boolean isCanUseAndroidId() {
					return false;
				}

				@Override public boolean isCanUsePermissionRecordAudio() {
					return false;
				}

				@Override public @Nullable String getDevOaid() {
					return OaidHelper.getOaid();
				}
			};
		}
		return customSdkController;
	}

	public void initAds() {
		DebugLogUtil.debug("MyApplication", "init --> mIsInit：" + initialized);
		if (initialized) {
			return;
		}
		boolean isMainPr = isMainProgress(this);
		DebugLogUtil.debug("MyApplication", "init <START> isMainProgress：" + isMainPr);

		// Set before any work, so an exception partway through still leaves later calls as no-ops.
		initialized = true;


		// The OAID arrives asynchronously and is handed to the ad manager whenever it comes, in
		// every process.
		OaidHelper.requestOaid(new AsyncCallback<String>() {
			@Override public void call(@Nullable String result) {
				JJAdManager.getInstance().setOaid(result);
			}
		});

		// Ad SDK wiring, remote config, minors mode and data models run only in the main process;
		// Umeng and TalkingData below run in every process.
		if (isMainProgress(this)) {
			JJAdManager.getInstance().setCustomSdkController(getCustomSdkController());
			JJAdManager.getInstance().setBaiduSdkPermController(new BaiduSdkPermissionController());
			JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
				@Override public void onEvent(Context context, String eventId) {
					EventReporter.onEvent(context, eventId);
				}

				@Override public void onEvent(Context context, String eventId, String label) {
					EventReporter.onEvent(context, eventId, label);
				}

				@Override public void onEvent(Context context, String eventId, Map<String, String> map) {
					EventReporter.onEvent(context, eventId, map);
				}
			});
			JJAdManager.getInstance().init(this, new AdSdkConfig.Builder()
					.setSmartLibsChannel(channel)
					.setSmartLibsAppID("YOUR_SMART_LIBS_APP_ID")
					.build()
			);
			AdConfigManager.getInstance().requestConfig();
			AdConfigManager.getInstance().addCallback(new AdConfigManager.ConfigCallback() {
				@Override
				public void onConfigResult(CfgGetResponse response, int cfgVersion) {
					DebugLogUtil.debug("MyApplication", "getCfg call " + response);
					// NovelAdManager is set up with the config's auditing flag, Baidu app SID and
					// sub-channel only when a non-null response reports isLoaded() false; the
					// books model is then released.
					if (response != null && !response.isLoaded()) {
						CfgGetResponse.Config config = response.getConfig();
						NovelAdManager.getInstance().init(getInstance(),
								config.isAuditing(),
								config.getBaiduAppSid(),
								config.getSubChannelId());
						BooksModelManager.getInstance().release();
					}

				}
			});

			MinorsModeManager.getInstance().init();
			DataModel.getInstance().init();

		}

		UmengHelper.init(this);

		initTalkingData();
		DebugLogUtil.debug("MyApplication", "init <END> isMainProgress：" + isMainPr);
	}

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	@Override
	public Resources getResources() {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
			Resources resources = super.getResources();
			LocaleUtil.updateResources(resources, LocaleUtil.getLocale());
			return resources;
		}
		return super.getResources();
	}

	public void setDownloadPath(String path) {
		// Empty or null falls back to the default; e.g. a default of /sdcard/Novel makes the cache
		// dir /sdcard/Novel/book_cache/.
		if (TextUtils.isEmpty(path)) {
			downloadPath = StoragePaths.getDefaultDownloadPath();
		} else {
			downloadPath = path;
		}
		app.cache.CachePaths.cacheDir = downloadPath + File.separator + "book_cache" + File.separator;
		// Stores the argument as given, not the resolved path, so after a null or empty argument
		// the next start reads an empty value and resolves the default again; prefs must already
		// be set.
		prefs.edit().putString(getString(R.string.pk_download_path), path).apply();
	}

	public void loadEInkMode() {
		eInkMode = prefs.getBoolean("E-InkMode", false);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DebugLogUtil.debug("MyApplication", "onConfigurationChanged " + newConfig);
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate so code reached from it can use getInstance.
		instance = this;
		super.onCreate();

		// When AppFacade reports enabled, none of the setup below runs, leaving prefs, channel and
		// downloadPath unset.
		if (AppFacade.isEnabled(this)) {
			return;
		}

		hooks.GlobalHooks.register(handlers.DefaultHandlers.create());

		AppFacade.getInstance(this);

		// Must precede initAds, which passes the channel chosen here to the ad SDK.
		initSmartLibs();

		setWebViewDataDirectorySuffix(this);

		OaidHelper.init();

		registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

		// prefs must be assigned before setDownloadPath and loadEInkMode, which both use it.
		prefs = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
		downloadPath = prefs.getString(getString(R.string.pk_download_path), "");
		// An empty stored path and the legacy default path are both replaced by the current
		// default.
		if (TextUtils.isEmpty(downloadPath) | Objects.equals(downloadPath, StoragePaths.getLegacyDownloadPath())) {
			setDownloadPath(null);
		}

		loadEInkMode();
		DebugLogUtil.debug("MyApplication", "MyApplication.onCreate getBaseContext:" + super.getBaseContext());

		AliveDaysUtils.recordDailyVisit();
		UmengHelper.preInit(this);

		// initAds is public and guarded by its flag, so when consent is missing here a later call
		// still runs the setup once.
		boolean isAgreed = PrefsHelper.getBoolean("user_auth", false);
		if (isAgreed) { // 同意用户协议后才允许初始化广告相关数据
			initAds();
		}
	}
}
