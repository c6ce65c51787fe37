/*
 * Search screen built on the splash-ad base: it uses dark status bar icons, pads its root view by
 * the status bar height because the base draws content underneath the bar, and clears all pending
 * handler callbacks and messages on destroy.
 */
package com.smart.app.jijia.novel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.util.ScreenUtil;

public class NovelSearchActivity extends AbsSplashAdActivity {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar(true);
        setContentView(R.layout.activity_novel_search);
        View rootView = findViewById(R.id.rootView);
        // The top padding equals the status bar height, which keeps content from sitting under the
        // bar that BaseActivity lays out over.
        rootView.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
