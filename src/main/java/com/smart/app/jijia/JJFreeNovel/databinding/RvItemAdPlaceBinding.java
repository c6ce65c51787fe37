package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Typed views of rv_item_ad_place, a list row that holds an ad: the ad container and the backdrop
 * behind it.
 */
public final class RvItemAdPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final View wallpaperView;

  private RvItemAdPlaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull View wallpaperView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.wallpaperView = wallpaperView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in order and throws on the first one missing, naming it. The root is
   * cast to FrameLayout only after every lookup passed.
   */
  @NonNull
  public static RvItemAdPlaceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adViewCntr;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.wallpaperView;
      View wallpaperView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperView == null) {
        break missingId;
      }

      return new RvItemAdPlaceBinding((FrameLayout) rootView, adViewContainer, wallpaperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
