package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.MyFrameLayout;

/**
 * Binding whose root is a MyFrameLayout; it exposes no child views.
 */
public final class FragmentBookCityBinding implements ViewBinding {
  @NonNull
  private MyFrameLayout rootView;

  @Override
  @NonNull
  public MyFrameLayout getRoot() {
    return rootView;
  }
}
