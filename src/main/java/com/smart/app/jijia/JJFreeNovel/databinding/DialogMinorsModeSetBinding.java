/*
 * Exposes a DialogRelativeLayout as this binding's root through getRoot; the class declares no
 * child view fields and no factory methods.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.DialogRelativeLayout;

public final class DialogMinorsModeSetBinding implements ViewBinding {
  @NonNull
  private DialogRelativeLayout rootView;

  @Override
  @NonNull
  public DialogRelativeLayout getRoot() {
    return rootView;
  }
}
