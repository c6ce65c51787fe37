/*
 * Wraps a FrameLayout root for ViewBinding; it declares only the root field, returned by getRoot.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MfrMessageLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
