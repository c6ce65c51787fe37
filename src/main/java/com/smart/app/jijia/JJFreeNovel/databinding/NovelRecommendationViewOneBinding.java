/*
 * Exposes a FrameLayout through the ViewBinding contract; getRoot returns the private rootView
 * field as it stands.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NovelRecommendationViewOneBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
