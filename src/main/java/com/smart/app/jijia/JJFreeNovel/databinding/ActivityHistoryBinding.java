/*
 * Binds the activity_history layout to typed fields for a close button, an error page, a custom
 * recycler view, a title bar and one more image view. Both inflate methods route through bind,
 * which needs all five children and a RelativeLayout root before it constructs the binding.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.CustomRecyclerView;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ErrorPageView errorPage;

  @NonNull
  public final CustomRecyclerView rv;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView tvClear;

  /**
   * Parameters follow the order of the call in bind, which matches the field order.
   */
  private ActivityHistoryBinding(@NonNull RelativeLayout root, @NonNull ImageButton btnClose,
      @NonNull ErrorPageView errorPage, @NonNull CustomRecyclerView rv,
      @NonNull RelativeLayout titleBar, @NonNull ImageView tvClear) {
    this.root = root;
    this.btnClose = btnClose;
    this.errorPage = errorPage;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, no layout params come from a container and the root is left unattached.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, so the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five ids in order and builds the binding only when all are found; otherwise the
   * first missing one is named in a NullPointerException.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the return, and id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.rv;
      CustomRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvClear;
      ImageView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new ActivityHistoryBinding((RelativeLayout) rootView, btnClose, errorPage, rv,
          titleBar, tvClear);
    }
    // For example, if rv is missing, btnClose and errorPage are found, id holds R.id.rv, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
