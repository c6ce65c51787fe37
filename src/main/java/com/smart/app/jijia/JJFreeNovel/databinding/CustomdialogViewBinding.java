package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Typed views of customdialog_view, the eye care tip of the reader: a tip, a countdown, and the
 * reward and close actions.
 */
public final class CustomdialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View rewardView;

  @NonNull
  public final View closeView;

  private CustomdialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText,
      @NonNull TextView rewardText, @NonNull TextView countdownText, @NonNull View rewardView,
      @NonNull View closeView) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.rewardText = rewardText;
    this.countdownText = countdownText;
    this.rewardView = rewardView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added by addView only on request, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static CustomdialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customdialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in order and throws on the first one missing, naming it. The root is
   * cast to LinearLayout only after every lookup passed.
   */
  @NonNull
  public static CustomdialogViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.skip_ad_info;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.remove_ad;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.no_ad;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new CustomdialogViewBinding((LinearLayout) rootView, tipText, rewardText,
          countdownText, rewardView, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
