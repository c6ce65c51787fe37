/*
 * Binds the fragment_bookmark_list layout, a RelativeLayout root holding a single
 * FastScrollRecyclerView. inflate builds the tree and delegates to bind, which finds the list by
 * id and creates the binding.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.reader.widget.recycler.scroller.FastScrollRecyclerView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class FragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastScrollRecyclerView list;

  private FragmentBookmarkListBinding(@NonNull RelativeLayout rootView,
      @NonNull FastScrollRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the inflated RelativeLayout is the root passed to bind;
   * addView then attaches it only when asked. A null parent combined with attachToParent true
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, any failure here reports R.id.rv_list. A root that is not a
   * RelativeLayout fails at the cast instead.
   */
  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_list;
      FastScrollRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentBookmarkListBinding((RelativeLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
