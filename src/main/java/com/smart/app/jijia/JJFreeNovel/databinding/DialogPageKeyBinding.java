/*
 * Gives typed access to two EditTexts and two TextViews in the dialog_page_key layout, whose root
 * is a LinearLayout. The inflate overloads create the view tree and then call bind, which finds
 * each child by id and builds the binding through the private constructor. Callers can also call
 * bind directly on a tree they inflated themselves.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class DialogPageKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nextEdit;

  @NonNull
  public final EditText prevEdit;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  private DialogPageKeyBinding(@NonNull LinearLayout rootView, @NonNull EditText nextEdit,
      @NonNull EditText prevEdit, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextEdit = nextEdit;
    this.prevEdit = prevEdit;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout params from a
   * parent and is added to no view.
   */
  @NonNull
  public static DialogPageKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand if asked. This way the returned tree's
   * root is always the inflated LinearLayout, never the parent. The parent still supplies layout
   * params during inflation.
   */
  @NonNull
  public static DialogPageKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_page_key, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four ids are checked in order: et_next, et_prev, tv_ok, then tv_title. The first one not
   * found is the only one named in the exception.
   */
  @NonNull
  public static DialogPageKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_next;
      EditText nextEdit = ViewBindings.findChildViewById(rootView, id);
      if (nextEdit == null) {
        break missingId;
      }

      id = R.id.et_prev;
      EditText prevEdit = ViewBindings.findChildViewById(rootView, id);
      if (prevEdit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPageKeyBinding((LinearLayout) rootView, nextEdit, prevEdit, okButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
