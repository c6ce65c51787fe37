/*
 * Exposes a plain View through the ViewBinding contract; getRoot returns the private rootView
 * field as it stands.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PageErrorViewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
