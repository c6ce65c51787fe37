/*
 * Wraps a CustomReleativeLayout root for the ViewBinding interface; it declares only the root
 * field, with getRoot returning it.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.CustomReleativeLayout;

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private CustomReleativeLayout rootView;

  @Override
  @NonNull
  public CustomReleativeLayout getRoot() {
    return rootView;
  }
}
