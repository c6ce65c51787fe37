/*
 * Binds the activity_chapterlist layout to typed fields: a close button, a book profile block with
 * cover, title, author and state text, a tab strip, a divider and a ViewPager2. inflate creates
 * the view tree and hands it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind needs every child to be present and the root to be a RelativeLayout. The fields never
 * change after construction.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class ActivityChapterlistBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind supplies it by casting the view it searched.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBookProfile;

  @NonNull
  public final RoundImageView rivNovelCover;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvNovelAuthor;

  @NonNull
  public final TextView tvNovelState;

  @NonNull
  public final TextView tvNovelTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Parameter order matches the call in bind. Three parameters are TextViews, so swapping two of
   * them would compile but mix up title, author and state.
   */
  private ActivityChapterlistBinding(@NonNull RelativeLayout root, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBookProfile, @NonNull RoundImageView rivNovelCover,
      @NonNull TabLayout tlIndicator, @NonNull TextView tvNovelAuthor,
      @NonNull TextView tvNovelState, @NonNull TextView tvNovelTitle, @NonNull View vDivider,
      @NonNull ViewPager2 vpContainer) {
    this.root = root;
    this.ivClose = ivClose;
    this.llBookProfile = llBookProfile;
    this.rivNovelCover = rivNovelCover;
    this.tlIndicator = tlIndicator;
    this.tvNovelAuthor = tvNovelAuthor;
    this.tvNovelState = tvNovelState;
    this.tvNovelTitle = tvNovelTitle;
    this.vDivider = vDivider;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Builds the tree with no parent and leaves it unattached, so the root has no container layout
   * params until the caller adds it.
   */
  @NonNull
  public static ActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here, because attaching happens through
    // addView.
    View root = inflater.inflate(R.layout.activity_chapterlist, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children in a fixed order and fails at the first one missing. Field names
   * drop the chapter_ prefix of their ids, as ivClose comes from chapter_iv_close.
   */
  @NonNull
  public static ActivityChapterlistBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, and id still holds the failing
    // id because it is set before each lookup.
    missingId: {
      id = R.id.chapter_iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.chapter_ll_book_profile;
      LinearLayout llBookProfile = ViewBindings.findChildViewById(rootView, id);
      if (llBookProfile == null) {
        break missingId;
      }

      id = R.id.chapter_riv_novel_cover;
      RoundImageView rivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (rivNovelCover == null) {
        break missingId;
      }

      id = R.id.chapter_tl_indicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.chapter_tv_novel_author;
      TextView tvNovelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelAuthor == null) {
        break missingId;
      }

      id = R.id.chapter_tv_novel_state;
      TextView tvNovelState = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelState == null) {
        break missingId;
      }

      id = R.id.chapter_tv_novel_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      id = R.id.chapter_v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.chapter_vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all nine
      // children were found.
      return new ActivityChapterlistBinding((RelativeLayout) rootView, ivClose, llBookProfile,
          rivNovelCover, tlIndicator, tvNovelAuthor, tvNovelState, tvNovelTitle, vDivider,
          vpContainer);
    }
    // Converts the failing id to its resource name for the message. For example, a layout lacking
    // the tab strip passes three lookups, stops at chapter_tl_indicator and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
