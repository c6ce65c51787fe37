/*
 * Shared base for the app's activities. It applies the app locale, either by wrapping the base
 * context above API 24 or by updating resources on every getResources call at API 24 and below. It
 * makes the status bar white and lays content out underneath it, keeps a paused flag, and reports
 * page begin and end to OceanEngineHelper and TalkingData, using the runtime class's simple name
 * as the page name.
 */
package com.smart.app.jijia.novel.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tendcloud.tenddata.TalkingDataSDK;

import app.common.OceanEngineHelper;

import app.util.LocaleUtil;

/**
 * 基类，封装activity方法用于重载
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * This is false until the first onPause, and it is flipped only after super has run in onPause
     * and onResume.
     */
    private boolean paused = false;

    private String cachedSimpleName;

    @Override
    protected void attachBaseContext(Context base) {
        // Above API 24 the locale is applied once here. The condition is the exact opposite of the
        // one in getResources, so each device version uses exactly one of the two paths.
        if (Build.VERSION.SDK_INT > 24) {
            base = LocaleUtil.wrapContext(this.getClass().getSimpleName() + ".attachBaseContext",
                    base, LocaleUtil.getLocale());
        }

        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (Build.VERSION.SDK_INT <= 24) {
            // This runs on every getResources call, so on older versions the locale is applied
            // again each time resources are fetched.
            LocaleUtil.updateResources(res, LocaleUtil.getLocale());
        }
        return res;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every subclass gets this status bar setup unless it overrides setupStatusBar.
        setupStatusBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        OceanEngineHelper.onPause(this);
        // The page name matches the one used in onResume, so begin and end pair up for the same
        // screen.
        TalkingDataSDK.onPageEnd(this, getPageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        OceanEngineHelper.onResume(this);
        TalkingDataSDK.onPageBegin(this, getPageName());
    }


    protected final String getPageName() {
        // The name is computed lazily and cached. It is the runtime subclass's name, such as
        // "BrowserActivity", and the method is final so subclasses cannot change the names that
        // get reported.
        if (cachedSimpleName == null) {
            cachedSimpleName = this.getClass().getSimpleName();
        }
        return cachedSimpleName;
    }

    public boolean isPaused() {
        return this.paused;
    }

    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN draws content underneath the status bar, so screens must add top
            // padding themselves, as NovelSearchActivity does with the status bar height.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * dark=true sets LIGHT_STATUS_BAR, which gives dark icons that suit the white bar. Reading the
     * current flags first keeps the layout flags from setupStatusBar. Below API 23 this does
     * nothing.
     */
    public void setLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View root = window.getDecorView();
            if (root != null) {
                int flags = root.getSystemUiVisibility();
                if (dark) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 设置深色StatusBar字体
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 设置浅色StatusBar字体
                }
                root.setSystemUiVisibility(flags);
            }
        }
    }
}
