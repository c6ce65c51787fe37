/*
 * Exposes no child views: the ViewBinding contract is met by getRoot returning the private
 * RelativeLayout field.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BookshelfAdCardItemActiveBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
