/*
 * Loads one splash ad through the SDK's TTAdNative, places its view in a caller-supplied
 * container, and passes each load, show, click, skip and close event to AdReporter and the
 * LoadSplashListener. loadSplashAd must run before any callback, because the callbacks and
 * jumpToMain read the activity, container, listener and config it stores. Skip, time-over and
 * timeout all end in jumpToMain, which opens the listener's close intent and may finish the
 * activity. onPause and onResume share two flags, so a jump asked for while paused is held back
 * and then done on the next resume.
 */
package com.smart.system.advertisement.TTGroMorePackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.smart.system.advertisement.AdLifecycleBase;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLog;
import com.smart.system.advertisement.report.AdReporter;
import com.smart.system.advertisement.util.display.DpUtils;
import com.smart.system.advertisement.util.screen.ScreenUtils;
import com.smart.system.advertisement.util.stats.AdStatsStore;

public class TTGroSplashAd extends AdLifecycleBase
{
	/**
	 * Created in the constructor and set to null by onDestroy.
	 */
	private TTAdNative adNative;
	String fromId;
	boolean mClicked = false;
	private Activity activity;
	ViewGroup splashContainer;
	private JJAdManager.LoadSplashListener splashListener;
	private boolean mForceGoMain = false; // 强制跳转至主页面
	private boolean mUnresponsive = false; // 标记不可响应的状态
	AdConfigData adConfig;
	/**
	 * Whether jumpToMain also finishes the activity; each loadSplashAd call overwrites it.
	 */
	private boolean mFinishOnJump = true;

	public TTGroSplashAd(Context context)
	{
		adNative = TTGroAdManagerHolder.get().createAdNative(context);
	}

	// 跳转至主页面
	final void jumpToMain()
	{
		// A jump while paused is dropped here, but onPause has already set mForceGoMain, so
		// onResume makes the jump later.
		if(mUnresponsive)
		{
			AdLog.d("TTGroSplashAd","shouldJump Unresponsive state");
			return;
		}
		// startMainActivity does nothing once onDestroy has cleared the listener, yet the activity
		// can still be finished below.
		startMainActivity(activity, splashListener);
		if(null != activity && mFinishOnJump)
		{
			activity.finish();
		}
	}

	@Override
	public void onPause(){
		AdLog.d("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b",mForceGoMain,mUnresponsive));
		// Any pause marks that the next resume must go to the main page, whether or not the ad has
		// finished.
		mForceGoMain = true;
		mUnresponsive = true;

		AdLog.d("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b",mForceGoMain,mUnresponsive));
	}

	@Override
	public void onResume()
	{
		AdLog.d("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b",mForceGoMain,mUnresponsive));
		// Cleared before the check so that jumpToMain is not blocked by its own guard.
		mUnresponsive = false;
		if(mForceGoMain)
		{
			jumpToMain();
		}
		AdLog.d("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b",mForceGoMain,mUnresponsive));
	}

	@Override
	public void onDestroy()
	{
		AdLog.d("TTGroSplashAd","onDestroy -->");
		mUnresponsive = false;
		// Dropping the listener and container means later SDK callbacks either fail the container
		// check in onSplashAdLoad or skip the jump in startMainActivity.
		if(splashListener != null){
			splashListener = null;
		}
		adNative = null;
		if(null != splashContainer)
		{
			splashContainer.removeAllViews();
			splashContainer = null;
		}
	}

	public void loadSplashAd(final Activity activity, final String fromId,
							 final AdConfigData adConfig, final ViewGroup splashContainer,
							 final JJAdManager.LoadSplashListener splashListener,
							 final boolean finishOnJump, AdPosition p)
	{
		int width;
		int height;
		// A width or height that is not positive falls back to the full screen size; a positive
		// value is taken as dp and converted to pixels.
		if(p.getWidth() > 0){
			width = DpUtils.dpToPx(activity,p.getWidth());
		}else {
			width = ScreenUtils.getScreenWidth(activity);
		}
		if(p.getHeight() > 0){
			height = DpUtils.dpToPx(activity,p.getHeight());
		}else {
			height = ScreenUtils.getScreenHeight(activity);
		}
		// Stored before the request because every SDK callback reads these fields, not the
		// parameters.
		this.mFinishOnJump = finishOnJump;
		mClicked = false;
		this.activity = activity;
		this.splashContainer = splashContainer;
		this.splashListener = splashListener;
		this.fromId = fromId;
		this.adConfig = adConfig;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(adConfig.partnerPosId)
				.setSupportDeepLink(true) // 是否支持deeplink 跳转
				.setImageAcceptedSize(width,height)
				.build();
		AdLog.d("TTGroSplashAd","loadSplashAd -> w="+width+"h="+height);
		onLoadStart();
		AdReporter.reportRequest(activity, this.adConfig,fromId,3);
		adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener()
		{
			@MainThread
			@Override
			public void onError(int code, String msg)
			{
				AdLog.d("TTGroSplashAd",String.format("onError -> code= %d, msg= %s",code,msg));
				// Unlike onTimeout, an error does not jump to the main page; that is left to the
				// listener.
				AdReporter.reportLoadResult(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId, false, code, msg, getAdPosition());
				splashListener.onError(code + "", msg);
			}

			@MainThread
			@Override
			public void onTimeout()
			{
				AdLog.d("TTGroSplashAd","onTimeout");
				// The jump happens before the report and the listener call, so the close intent
				// starts first.
				jumpToMain();
				AdReporter.reportLoadResult(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId, false, 0, "timeout",getAdPosition());
				splashListener.onTimeout();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad)
			{
				AdLog.d("TTGroSplashAd","onSplashAdLoad ->");
				// A null ad is reported as a failure with code 0 and "no data".
				if (ad == null)
				{
					AdReporter.reportLoadResult(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId, false, 0, "no data", getAdPosition());
					splashListener.onError("无广告", "wuguanggao");
					return;
				}
				final View view = ad.getSplashView();
				// Also catches the case where onDestroy has already cleared the container, which
				// is reported with code -101.
				if(view == null || TTGroSplashAd.this.splashContainer == null || activity.isFinishing())
				{
					AdLog.d("TTGroSplashAd",String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
					AdReporter.reportLoadResult(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId, false, -101, "other", getAdPosition());
					splashListener.onError("-101","onError -view = null && splashContainer = null && activity.isFinishing()");
					return;
				}

				AdReporter.reportLoadResult(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId, true, 0, "success",getAdPosition());

				//把SplashView 添加到ViewGroup中
				TTGroSplashAd.this.splashContainer.removeAllViews();
				// The container was emptied on the line above, so only this splash view is shown.
				TTGroSplashAd.this.splashContainer.addView(view);

				splashListener.onAdLoaded();

				// Interaction callbacks are attached only after the view is in the container and
				// onAdLoaded has fired.
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
				{

					@Override
					public void onAdClicked(View view, int type)
					{
						AdLog.d("TTGroSplashAd","onAdClicked");
						AdReporter.reportClick(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId);
						splashListener.onTTAdClick();
						mClicked = true;
					}

					@Override
					public void onAdShow(View view, int type)
					{
						AdLog.d("TTGroSplashAd","onAdShow");
						// Besides reporting, each show saves the current time and raises the
						// stored show count for this adId by one, reading the old count and then
						// writing it back.
						AdReporter.resetShowState();
						AdReporter.reportShow(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId);
						splashListener.onADExposure();
						AdStatsStore.getInstance(activity.getApplicationContext()).setLastShowTime(System.currentTimeMillis());
						AdStatsStore.getInstance(activity.getApplicationContext()).setShowCount(
								AdStatsStore.getInstance(activity.getApplicationContext()).getShowCount(TTGroSplashAd.this.adConfig.adId) + 1, TTGroSplashAd.this.adConfig.adId);
					}

					@Override
					public void onAdSkip()
					{
						AdLog.d("TTGroSplashAd","onAdSkip");
						jumpToMain();
						// Skip reports close reason 2 and time-over reports 1; both jump to the
						// main page first.
						AdReporter.reportClose(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId,2);
						splashListener.onAdSkip();
					}

					@Override
					public void onAdTimeOver()
					{
						AdLog.d("TTGroSplashAd","onAdTimeOver");
						jumpToMain();
						AdReporter.reportClose(activity, TTGroSplashAd.this.adConfig,TTGroSplashAd.this.fromId,1);
						splashListener.onADDismissed();
					}
				});
			}
		});
	}

	private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashListener)
	{
		AdLog.d("TTGroSplashAd","startMainActivity");
		// Does nothing without an activity or listener, or when the listener returns no intent.
		if(splashListener == null || activity == null)
			return;
		Intent intent = splashListener.getSplashCloseIntent();
		if(intent != null)
		{
			activity.startActivity(intent);
		}
	}
}
