/*
 * Binds the recommendation screen's views under a RecommendParentView root: a refresh layout, a
 * RecyclerView, an action bar, an error page, a recent-read view and a bottom banner frame. Only
 * bind is offered, so callers inflate the layout themselves and pass its root in. bind finds each
 * child by id in order and throws a NullPointerException naming the first missing id. The root
 * also fills parentView, so getRoot and parentView return the same object.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.novel.recommend.ui.RecommendParentView;
import com.smart.app.jijia.novel.ui.CustomActionBar;
import com.smart.app.jijia.novel.ui.RecentReadView;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final RecommendParentView rootView;

  @NonNull
  public final FrameLayout bottomBannerContainer;

  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final ErrorPageView errorPage;

  @NonNull
  public final RecentReadView recentReadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecommendParentView parentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter names follow the layout ids: bottomBannerCntr becomes bottomBannerContainer,
   * customActionBar becomes actionBar, rootParentView becomes parentView and rv becomes
   * recyclerView.
   */
  private FragmentRecommendBinding(@NonNull RecommendParentView rootView,
      @NonNull FrameLayout bottomBannerCntr, @NonNull CustomActionBar customActionBar,
      @NonNull ErrorPageView errorPage, @NonNull RecentReadView recentReadView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecommendParentView rootParentView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomBannerContainer = bottomBannerCntr;
    this.actionBar = customActionBar;
    this.errorPage = errorPage;
    this.recentReadView = recentReadView;
    this.refreshLayout = refreshLayout;
    this.parentView = rootParentView;
    this.recyclerView = rv;
  }

  @Override
  @NonNull
  public RecommendParentView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the inflated layout, because it is both searched for children and
   * cast to RecommendParentView.
   */
  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomBannerCntr;
      FrameLayout bottomBannerCntr = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerCntr == null) {
        break missingId;
      }

      id = R.id.customActionBar;
      CustomActionBar customActionBar = ViewBindings.findChildViewById(rootView, id);
      if (customActionBar == null) {
        break missingId;
      }

      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.recentReadView;
      RecentReadView recentReadView = ViewBindings.findChildViewById(rootView, id);
      if (recentReadView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused as parentView. A root of any other type fails
      // with ClassCastException before rv is looked up.
      RecommendParentView rootParentView = (RecommendParentView) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((RecommendParentView) rootView, bottomBannerCntr,
          customActionBar, errorPage, recentReadView, refreshLayout, rootParentView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
