/*
 * Binds the fragment_chapter_list layout: a RelativeLayout root holding a fast-scroll chapter
 * list, a current-chapter text, a base-info row, top and bottom images and a shadow view. inflate
 * builds the layout detached, adds it to the parent only when asked, and always passes the root to
 * bind. bind looks up the six children by id in a fixed order. The first one missing stops the
 * search and its resource name goes into a NullPointerException, so a binding exists only when all
 * six were found.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.reader.widget.recycler.scroller.FastScrollRecyclerView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class FragmentChapterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final FastScrollRecyclerView chapterList;

  @NonNull
  public final TextView currentChapterInfo;

  /**
   * Typed as plain View, so any view class placed under v_shadow in the layout is accepted.
   */
  @NonNull
  public final View shadowView;

  private FragmentChapterListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bottomImage, @NonNull AppCompatImageView topImage,
      @NonNull LinearLayout baseInfoLayout, @NonNull FastScrollRecyclerView chapterList,
      @NonNull TextView currentChapterInfo, @NonNull View shadowView) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.topImage = topImage;
    this.baseInfoLayout = baseInfoLayout;
    this.chapterList = chapterList;
    this.currentChapterInfo = currentChapterInfo;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the root's layout params from parent
    // while still running bind on every path.
    View root = inflater.inflate(R.layout.fragment_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and only the first failure is reported. If both iv_chapter_bottom
    // and iv_chapter_top are absent, the message names iv_chapter_bottom.
    missingId: {
      id = R.id.iv_chapter_bottom;
      AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.iv_chapter_top;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_chapter_base_info;
      LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      FastScrollRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter_info;
      TextView currentChapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentChapterInfo == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new FragmentChapterListBinding((RelativeLayout) rootView, bottomImage, topImage,
          baseInfoLayout, chapterList, currentChapterInfo, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
