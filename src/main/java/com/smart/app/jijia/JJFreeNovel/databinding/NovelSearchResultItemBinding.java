/*
 * Exposes a LinearLayout through the ViewBinding contract; getRoot returns the private rootView
 * field as it stands.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NovelSearchResultItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
