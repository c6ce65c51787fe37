package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Typed views of bookshelf_view_book_in_shelf, which BookInShelfView inflates into itself. The
 * members keep the short names its caller uses: a is bind.
 */
public final class BookshelfViewBookInShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The cover image.
   */
  @NonNull
  public final ImageView b;

  /**
   * The check mark, shown in select mode.
   */
  @NonNull
  public final ImageView c;

  /**
   * The book name.
   */
  @NonNull
  public final TextView d;

  /**
   * The read progress text.
   */
  @NonNull
  public final TextView e;

  /**
   * The layer holding the check mark; visible only in select mode.
   */
  @NonNull
  public final View f;

  private BookshelfViewBookInShelfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView b, @NonNull ImageView c, @NonNull TextView d, @NonNull TextView e,
      @NonNull View f) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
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
  public static BookshelfViewBookInShelfBinding a(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.title;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.checkLayer;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new BookshelfViewBookInShelfBinding((LinearLayoutCompat) rootView, b, c, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
