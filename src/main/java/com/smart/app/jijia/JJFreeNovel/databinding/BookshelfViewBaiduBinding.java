package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Typed views of bookshelf_view_baidu, which BaiduBookShelfView inflates into itself: the host
 * view is the root, holding the book list and the expand and collapse buttons.
 */
public final class BookshelfViewBaiduBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final View expandButton;

  @NonNull
  public final View collapseButton;

  private BookshelfViewBaiduBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView bookList, @NonNull View expandButton, @NonNull View collapseButton) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.expandButton = expandButton;
    this.collapseButton = collapseButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in order and throws on the first one missing, naming it. The root is
   * cast to LinearLayoutCompat only after every lookup passed.
   */
  @NonNull
  public static BookshelfViewBaiduBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bookList;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.expandButton;
      View expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.collapseButton;
      View collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      return new BookshelfViewBaiduBinding((LinearLayoutCompat) rootView, bookList, expandButton,
          collapseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
