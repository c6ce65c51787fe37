/*
 * Exposes a RelativeLayout through the ViewBinding contract: getRoot hands back whatever the
 * private rootView field currently holds.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 小说阅读自定义开屏
 */
public final class NovelReadCustomSplashBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
