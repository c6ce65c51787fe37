/*
 * Handles a push notification click received through UmengNotifyClickActivity. onMessage hands the
 * message to the UI thread, where handleClick dispatches on after_open and then finishes the
 * activity, so it never stays on screen. go_custom payloads are parsed into a PushBookMessage and,
 * for type 1, open the recommended book; go_activity, go_app and go_url start a named activity,
 * the launcher or a URL viewer with the message extras copied in. Each non-null message is
 * reported as a click_push_notification event.
 */
package com.smart.app.jijia.novel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import app.util.CommonUtils;
import analytics.EventReporter;
import app.novel.recommend.RecommendManager;

public class PushMfrMessageActivity extends UmengNotifyClickActivity {

	private static final String TAG = "PushMfrMessageActivity";


	private void dispatchClick(@NonNull UMessage message) {
		if ("go_custom".equals(message.after_open)) {
			String custom = message.custom;
			PushBookMessage pushBookMessage = PushBookMessage.fromJson(custom);
			// A null result means the custom text wasn't parseable JSON, so only the app's
			// launcher activity is started.
			if (pushBookMessage == null) { // 错误处理：没有指定要打开的书
				CommonUtils.startLaunchActivity(this, null);
			} else if (pushBookMessage.getType() == 1) { // 推荐书籍消息
				RecommendBookInfo recommendBookInfo = new RecommendBookInfo();
				// A missing bookID arrives as 0 and becomes the string "0".
				recommendBookInfo.setBookId(String.valueOf(pushBookMessage.bookId));
				recommendBookInfo.setRecommendTxt(pushBookMessage.recommendTxt);
				recommendBookInfo.setBookName(pushBookMessage.bookName);
				recommendBookInfo.setBookImgUrl(pushBookMessage.bookUrl);
				recommendBookInfo.setBookAuthur(pushBookMessage.bookAuthor);
				recommendBookInfo.setCreativeTitle(pushBookMessage.creativeTitle);
				recommendBookInfo.setCurrentChapterId(pushBookMessage.currentChapterId);
				recommendBookInfo.setCurrentChapterName(pushBookMessage.currentChapterName);
				recommendBookInfo.setProgress(pushBookMessage.progress);
				recommendBookInfo.setCategory(pushBookMessage.category);

				// The launcher activity is started with showSplashAd false before the book is
				// opened; a failure to start it is only logged and openNovel still runs.
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
				if (launchIntent != null) {
					try {
						launchIntent.setPackage(null);
						launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						launchIntent.putExtra("showSplashAd", false);
						startActivity(launchIntent);
					} catch (Exception e) {
						DebugLogUtil.debug("CommonUtils", "startLaunchActivity err " + e);
					}
				}

				RecommendManager.getInstance().openNovel(this, recommendBookInfo, "notification", "notification");
				DebugLogUtil.debug(TAG, "recommendBookInfo=" + recommendBookInfo);


			} else {
				// Any other type falls back to opening the launcher.
				CommonUtils.startLaunchActivity(PushMfrMessageActivity.this, null);
			}
		} else if ("go_activity".equals(message.after_open)) {
			openActivity(this, message);
		} else if ("go_app".equals(message.after_open)) {
			// 只打开应用，什么都不做
			launchApp(this, message);
		} else if ("go_url".equals(message.after_open)) {
			openUrl(this, message);
		}
		// Reported after every dispatch, including after_open values no branch handles.
		EventReporter.onEvent(this, "click_push_notification", DataMap.create()
				.putString("push_channel", "thirdpush")
				.putString("msgId", message.msg_id)
				.putString("after_open", message.after_open)
		);
	}

	private void handleClick(UMessage message) {
		if (message != null) {
			dispatchClick(message);
		}
		// finish runs even for a null message, so the activity closes either way.
		finish();
	}

	private void launchApp(Context context, UMessage msg) {
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent != null) {
			launchIntent.setPackage(null);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			addExtras(launchIntent, msg);
			try {
				context.startActivity(launchIntent);
			} catch (Exception e) {
				DebugLogUtil.debug(TAG, "launchApp err " + e);
			}
		}
	}

	private void openActivity(Context context, UMessage msg) {
		String activity = msg.activity;
		// Blank or missing class names are ignored; the class is resolved in this app's package,
		// and a start failure such as an unknown class is only logged.
		if (activity != null && !TextUtils.isEmpty(activity.trim())) {
			Context pkgContext = context;
			Intent intent = new Intent();
			addExtras(intent, msg);
			intent.setClassName(pkgContext, msg.activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				DebugLogUtil.debug(TAG, "openActivity err " + e);
			}
		}
	}

	private void openUrl(Context context, UMessage msg) {
		String url = msg.url;
		if (url != null && !TextUtils.isEmpty(url.trim())) {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
			addExtras(it, msg);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(it);
			} catch (Exception e) {
				DebugLogUtil.debug(TAG, "openUrl err " + msg.url);
			}
		}
	}

	private Intent addExtras(Intent intent, UMessage msg) {
		// Each entry is copied as a string extra; entries with a null key are skipped while null
		// values are kept.
		if (intent != null && msg != null) {
			Map<String, String> extra = msg.extra;
			if (extra != null) {
				for (Map.Entry<String, String> entris : extra.entrySet()) {
					String k = entris.getKey();
					String v = entris.getValue();
					if (k != null) {
						intent.putExtra(k, v);
					}
				}
			}
		}
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onMessage(UMessage message) {
		super.onMessage(message);
		DebugLogUtil.debug(TAG, "onMessage body: " + (message != null ? message.getRaw() : null));
		// runOnUiThread runs at once when already on the UI thread and posts otherwise, so
		// handleClick and finish always run there.
		runOnUiThread(() -> handleClick(message));
	}
}
