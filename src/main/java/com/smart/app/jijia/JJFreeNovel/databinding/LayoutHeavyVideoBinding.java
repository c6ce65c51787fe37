/*
 * Binds the layout_heavy_video layout, whose LinearLayout root also serves as llTitle, plus a book
 * row and two TextViews. inflate builds the layout detached, attaches it on request, then calls
 * bind. bind finds jj_tx, ll_book and read_time_text by id and throws a NullPointerException
 * naming the first one absent.
 */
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

public final class LayoutHeavyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jjText;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView readTimeText;

  /**
   * jjText comes from the jj_tx id; the other parameters share their field names.
   */
  private LayoutHeavyVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView jjText,
      @NonNull LinearLayout llBook, @NonNull LinearLayout llTitle, @NonNull TextView readTimeText) {
    this.rootView = rootView;
    this.jjText = jjText;
    this.llBook = llBook;
    this.llTitle = llTitle;
    this.readTimeText = readTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeavyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heavy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeavyVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.jj_tx;
      TextView jjText = ViewBindings.findChildViewById(rootView, id);
      if (jjText == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      // llTitle is the root itself, not a looked-up child, so getRoot and llTitle return the same
      // view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.read_time_text;
      TextView readTimeText = ViewBindings.findChildViewById(rootView, id);
      if (readTimeText == null) {
        break missingId;
      }

      return new LayoutHeavyVideoBinding((LinearLayout) rootView, jjText, llBook, llTitle,
          readTimeText);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
