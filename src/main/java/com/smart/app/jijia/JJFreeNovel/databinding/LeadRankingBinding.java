/*
 * Wraps a RelativeLayout root for ViewBinding; it declares only the root field, which getRoot
 * returns.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LeadRankingBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
