/*
 * Invisible activity started from the application context that launches external deep links and
 * can reopen the app on a recommended book, then finishes in onCreate. startActivity(String...)
 * passes several candidate links, and start passes one link plus a RecommendBookInfo. onCreate
 * tries the links in order until one launches. Then, if a book was passed, it brings up the app's
 * launch activity without the splash ad and opens that book.
 */
package com.smart.app.jijia.novel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.io.Serializable;

import app.util.CommonUtils;

import app.novel.recommend.RecommendManager;

// 转发传入的deeplink
public class TransferActivity extends Activity {

    /**
     * The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity; the links are
     * stored as one array and tried first to last.
     */
    public static void startActivity(String... deeplinks) {
        final Context context = MyApplication.getInstance();
        DebugLogUtil.debug("TransferActivity", "startActivity");
        Intent intent = new Intent();
        intent.setClass(context, TransferActivity.class);
        intent.putExtra("deeplinks", deeplinks);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(String action, RecommendBookInfo data) {
        final Context context = MyApplication.getInstance();
        DebugLogUtil.debug("TransferActivity", "startActivity");
        Intent intent = new Intent();
        intent.setClass(context, TransferActivity.class);
        // A single string under the same key; onCreate falls back to reading it when no array is
        // found.
        intent.putExtra("deeplinks", action);
        intent.putExtra("recommedbook", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        DebugLogUtil.debug("TransferActivity", "onCreate intent:" + intent);
        if (intent != null) {
            // startActivity(String...) passes an array and start(String, ...) a single link.
            String[] links = intent.getStringArrayExtra("deeplinks");
            // When the extra holds a plain string, getStringArrayExtra returns null, so the
            // fallback wraps that string; a missing extra yields a one-element array holding null,
            // which the loop skips.
            if (links == null || links.length == 0) {
                links = new String[] {intent.getStringExtra("deeplinks")};
            }
            for (String deeplinks : links) {
                DebugLogUtil.debug("TransferActivity", "deeplinks:" + deeplinks);
                if (deeplinks != null) {
                    boolean ret = CommonUtils.startAppByUri(this, deeplinks);
                    DebugLogUtil.debug("TransferActivity", "ret:" + ret + ", deeplink:" + deeplinks);
                    // The first link that starts ends the loop; the later ones serve only as
                    // fallbacks.
                    if (ret) {
                        break;
                    }
                }
            }

            Serializable serializable = intent.getSerializableExtra("recommedbook");
            // The key matches the one start uses; the launch activity opens first with
            // showSplashAd false, and the book then opens with the "notification" source.
            if (serializable != null && serializable instanceof RecommendBookInfo) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (null != launchIntent) {

                    try {
                        launchIntent.setPackage(null);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.putExtra("showSplashAd", false);
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        // A failure to start the launch activity is only logged; the book still
                        // opens.
                        DebugLogUtil.debug("CommonUtils", "startLaunchActivity err " + e);
                    }
                }

                RecommendBookInfo bookInfo = (RecommendBookInfo) serializable;
                RecommendManager.getInstance().openNovel(this, bookInfo, "notification", "notification");
            }
        }
        // Finishes in every case, including a null intent, so this activity never stays on screen.
        finish();
    }
}
