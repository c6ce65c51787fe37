/*
 * Binds the activity_main layout to a divider view, a LinearLayout of tabs and a ViewPager.
 * inflate builds the tree and passes it to bind, which needs all three children and a FrameLayout
 * root before it constructs the binding. The root and all three children are final once set.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View mainVDivider;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull FrameLayout root, @NonNull View mainVDivider,
      @NonNull LinearLayout tabsLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.mainVDivider = mainVDivider;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent and leaves the root unattached, so the caller decides where it goes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflation from attaching; the explicit addView below does it when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three children in order. The first missing one ends the labelled block and is
   * reported by resource name in a NullPointerException, while a root that is not a FrameLayout
   * fails the cast at construction.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_v_divider;
      View mainVDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainVDivider == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, mainVDivider, tabsLayout, viewPager);
    }
    // For example, if viewPager alone is missing, the first two lookups succeed and id holds
    // R.id.viewPager here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
