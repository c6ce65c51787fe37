package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.MainRootView;

/**
 * Exposes only a MainRootView root; there are no inflate or bind methods.
 */
public final class FragmentNovelActivityBinding implements ViewBinding {
  @NonNull
  private MainRootView rootView;

  @Override
  @NonNull
  public MainRootView getRoot() {
    return rootView;
  }
}
