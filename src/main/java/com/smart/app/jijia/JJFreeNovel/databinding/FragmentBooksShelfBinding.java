/*
 * Binds the fragment_books_shelf layout to typed fields, so callers can reach the bookshelf
 * screen's widgets without repeated id lookups. inflate builds the layout with attachToParent
 * false, adds it to the parent only when asked, then hands the root to bind. bind looks up each
 * required child by resource id in a fixed order and builds the binding only if every one is
 * found. The first absent id ends the labeled block and is reported by resource name in a
 * NullPointerException, so the error names exactly one missing view. The root view doubles as the
 * container field, and every field is final and set once by the private constructor.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.bookshelf.baidu.BaiduBookShelfView;
import com.smart.app.jijia.novel.bookshelf.siwei.SiweiBookShelfView;
import com.smart.app.jijia.novel.widget.CustomReleativeLayout;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Instances come only from bind, since the constructor is private; each field holds a view from
 * one inflated tree.
 */
public final class FragmentBooksShelfBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final CustomReleativeLayout rootView;

  @NonNull
  public final FrameLayout bookShelf;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final CustomReleativeLayout container;

  @NonNull
  public final LinearLayoutCompat editActionBar;

  @NonNull
  public final Button editBtnRemove;

  @NonNull
  public final Button editBtnSelectAll;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final RelativeLayout titleEditLayout;

  @NonNull
  public final ImageButton titleEditBack;

  /**
   * Both shelf views, this one and siweiBookShelf, are required: bind throws if either id is
   * absent from the layout.
   */
  @NonNull
  public final BaiduBookShelfView baiduBookShelf;

  @NonNull
  public final SiweiBookShelfView siweiBookShelf;

  @NonNull
  public final TextView titleEditBackText;

  /**
   * Parameters arrive in the order bind passes them and are named after the layout ids rather than
   * the public fields. For example, flBottomAd is stored as bottomAdContainer, rvBaidu as
   * baiduBookShelf and tvTitleEditBack as titleEditBackText.
   */
  private FragmentBooksShelfBinding(@NonNull CustomReleativeLayout rootView,
      @NonNull FrameLayout bookShelf, @NonNull CustomReleativeLayout container,
      @NonNull LinearLayoutCompat editActionBar, @NonNull Button editBtnRemove,
      @NonNull Button editBtnSelectAll, @NonNull FrameLayout flBottomAd, @NonNull ImageView ivEdit,
      @NonNull ImageView ivHistory, @NonNull ImageView ivRanking, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llActionBar, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlTitleEdit,
      @NonNull ImageButton rlTitleEditBack, @NonNull BaiduBookShelfView rvBaidu,
      @NonNull SiweiBookShelfView rvSiwei, @NonNull TextView tvTitleEditBack) {
    this.rootView = rootView;
    this.bookShelf = bookShelf;
    this.container = container;
    this.editActionBar = editActionBar;
    this.editBtnRemove = editBtnRemove;
    this.editBtnSelectAll = editBtnSelectAll;
    this.bottomAdContainer = flBottomAd;
    this.editIcon = ivEdit;
    this.historyIcon = ivHistory;
    this.rankingIcon = ivRanking;
    this.searchIcon = ivSearch;
    this.actionBarLayout = llActionBar;
    this.emptyLayout = llEmpty;
    this.editLayout = rlEdit;
    this.titleEditLayout = rlTitleEdit;
    this.titleEditBack = rlTitleEditBack;
    this.baiduBookShelf = rvBaidu;
    this.siweiBookShelf = rvSiwei;
    this.titleEditBackText = tvTitleEditBack;
  }

  /**
   * Meets the ViewBinding contract and narrows the return type to the root's own class.
   */
  @Override
  @NonNull
  public CustomReleativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached, so parent only supplies layout params, and the root is added
   * by hand only when attachToParent is true. Either way, bind checks the tree before a binding is
   * returned.
   */
  @NonNull
  public static FragmentBooksShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_books_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooksShelfBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.book_shelf;
      FrameLayout bookShelf = ViewBindings.findChildViewById(rootView, id);
      if (bookShelf == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is the container. If the root is some other
      // type, the cast throws ClassCastException instead of the missing-view error.
      CustomReleativeLayout container = (CustomReleativeLayout) rootView;

      id = R.id.bookshelf_edit_action_bar;
      LinearLayoutCompat editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.bookshelf_edit_btn_remove;
      Button editBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (editBtnRemove == null) {
        break missingId;
      }

      id = R.id.bookshelf_edit_btn_select_all;
      Button editBtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (editBtnSelectAll == null) {
        break missingId;
      }

      id = R.id.bookshelf_fl_bottom_ad;
      FrameLayout flBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (flBottomAd == null) {
        break missingId;
      }

      id = R.id.bookshelf_iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.bookshelf_iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.bookshelf_iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.bookshelf_iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_action_bar;
      LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.bookshelf_rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.bookshelf_rl_title_edit;
      RelativeLayout rlTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleEdit == null) {
        break missingId;
      }

      id = R.id.bookshelf_rl_title_edit_back;
      ImageButton rlTitleEditBack = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleEditBack == null) {
        break missingId;
      }

      id = R.id.bookshelf_rv_baidu;
      BaiduBookShelfView rvBaidu = ViewBindings.findChildViewById(rootView, id);
      if (rvBaidu == null) {
        break missingId;
      }

      id = R.id.bookshelf_rv_siwei;
      SiweiBookShelfView rvSiwei = ViewBindings.findChildViewById(rootView, id);
      if (rvSiwei == null) {
        break missingId;
      }

      id = R.id.bookshelf_tv_title_edit_back;
      TextView tvTitleEditBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEditBack == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and container refer to
      // one view.
      return new FragmentBooksShelfBinding((CustomReleativeLayout) rootView, bookShelf, container,
          editActionBar, editBtnRemove, editBtnSelectAll, flBottomAd, ivEdit, ivHistory, ivRanking,
          ivSearch, llActionBar, llEmpty, rlEdit, rlTitleEdit, rlTitleEditBack, rvBaidu, rvSiwei,
          tvTitleEditBack);
    }
    // Only reached after a break. For example, if bookshelf_iv_edit is absent, id still holds
    // R.id.bookshelf_iv_edit and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
