package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Typed views of rv_item_module, a module of books: the title (an image or a text) with the change
 * button, and the book grid with its loading view and the lock mask over it.
 */
public final class RvItemModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView changeButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView booksList;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout lockMask;

  @NonNull
  public final TextView unlockButton;

  private RvItemModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImage,
      @NonNull TextView titleText, @NonNull TextView changeButton,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView booksList,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout lockMask,
      @NonNull TextView unlockButton) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.changeButton = changeButton;
    this.contentLayout = contentLayout;
    this.booksList = booksList;
    this.loadingView = loadingView;
    this.lockMask = lockMask;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in order and throws on the first one missing, naming it. The root is
   * cast to LinearLayout only after every lookup passed.
   */
  @NonNull
  public static RvItemModuleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.changeButton;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.booksList;
      RecyclerView booksList = ViewBindings.findChildViewById(rootView, id);
      if (booksList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lockMask;
      LinearLayout lockMask = ViewBindings.findChildViewById(rootView, id);
      if (lockMask == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      return new RvItemModuleBinding((LinearLayout) rootView, titleImage, titleText, changeButton,
          contentLayout, booksList, loadingView, lockMask, unlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
