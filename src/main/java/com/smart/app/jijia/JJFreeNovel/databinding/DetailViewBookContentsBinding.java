/*
 * Holds typed references to six child views under a ConstraintLayout root: an arrow image, a
 * profile RelativeLayout, a RecyclerView and three TextViews. The static bind method looks up each
 * child by resource id under a root that is already inflated, then hands them all to the private
 * constructor. Because the constructor is private, bind is the only way to get an instance. The
 * final fields are set once, so each binding stays tied to the view tree it was built from.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class DetailViewBookContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final RecyclerView contentsTable;

  @NonNull
  public final TextView bookState;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView contentsCount;

  private DetailViewBookContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout profile,
      @NonNull RecyclerView contentsTable, @NonNull TextView bookState, @NonNull TextView contents,
      @NonNull TextView contentsCount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.profile = profile;
    this.contentsTable = contentsTable;
    this.bookState = bookState;
    this.contents = contents;
    this.contentsCount = contentsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The six lookups run in a fixed order, and the first one that returns null leaves the missingId
   * block with id still holding that view's id. Only the first absent view is reported. For
   * example, if arrow and profile are found but the RecyclerView is not, id equals
   * R.id.detail_contents_rv_contents_table when the block is left.
   */
  @NonNull
  public static DetailViewBookContentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.detail_contents_iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.detail_contents_ll_profile;
      RelativeLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.detail_contents_rv_contents_table;
      RecyclerView contentsTable = ViewBindings.findChildViewById(rootView, id);
      if (contentsTable == null) {
        break missingId;
      }

      id = R.id.detail_contents_tv_book_state;
      TextView bookState = ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.detail_contents_tv_contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.detail_contents_tv_contents_count;
      TextView contentsCount = ViewBindings.findChildViewById(rootView, id);
      if (contentsCount == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DetailViewBookContentsBinding((ConstraintLayout) rootView, arrow, profile,
          contentsTable, bookState, contents, contentsCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
