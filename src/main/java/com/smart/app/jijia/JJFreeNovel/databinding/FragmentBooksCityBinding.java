/*
 * Binds a MyFrameLayout root together with a banner FrameLayout, two ImageButtons, an
 * ErrorPageView and a BmobBokCityView. The static bind method casts the root, looks up the five
 * children by id in order and passes everything to the private constructor. Both rootView and
 * container refer to the root view itself.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.BmobBokCityView;
import com.smart.app.jijia.novel.widget.MyFrameLayout;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class FragmentBooksCityBinding implements ViewBinding {
  @NonNull
  private final MyFrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final MyFrameLayout container;

  @NonNull
  public final FrameLayout bottomBanner;

  @NonNull
  public final ImageButton historyButton;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final ErrorPageView errorPage;

  @NonNull
  public final BmobBokCityView novelList;

  private FragmentBooksCityBinding(@NonNull MyFrameLayout rootView,
      @NonNull MyFrameLayout container, @NonNull FrameLayout bottomBanner,
      @NonNull ImageButton historyButton, @NonNull ImageButton settingButton,
      @NonNull ErrorPageView errorPage, @NonNull BmobBokCityView novelList) {
    this.rootView = rootView;
    this.container = container;
    this.bottomBanner = bottomBanner;
    this.historyButton = historyButton;
    this.settingButton = settingButton;
    this.errorPage = errorPage;
    this.novelList = novelList;
  }

  @Override
  @NonNull
  public MyFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root of another type fails with ClassCastException
   * before any id is checked. The five children are then checked in order, and the first one that
   * is absent leaves missingId with id set to its resource id. For example, if the banner and both
   * buttons exist but errorPage does not, the message names R.id.errorPage.
   */
  @NonNull
  public static FragmentBooksCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used directly as container rather than looked up, so no id check is needed for
      // it.
      MyFrameLayout container = (MyFrameLayout) rootView;

      id = R.id.bottomBannerCntr;
      FrameLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.novelCntr;
      BmobBokCityView novelList = ViewBindings.findChildViewById(rootView, id);
      if (novelList == null) {
        break missingId;
      }

      // Reached only when all five child lookups returned non-null views.
      return new FragmentBooksCityBinding((MyFrameLayout) rootView, container, bottomBanner,
          historyButton, settingButton, errorPage, novelList);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
