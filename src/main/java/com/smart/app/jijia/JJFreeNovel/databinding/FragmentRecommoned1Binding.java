/*
 * Wraps a RecommendParentView root for ViewBinding; it declares only the root field, with getRoot
 * returning it.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.recommend.ui.RecommendParentView;

public final class FragmentRecommoned1Binding implements ViewBinding {
  @NonNull
  private RecommendParentView rootView;

  @Override
  @NonNull
  public RecommendParentView getRoot() {
    return rootView;
  }
}
