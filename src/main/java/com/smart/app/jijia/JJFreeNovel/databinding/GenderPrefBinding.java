/*
 * Binds the gender_pref layout: a RelativeLayout root with male and female image buttons, a
 * TextView used as a button, and a LinearLayout. The one-argument inflate delegates with a null
 * parent and no attach. The three-argument form inflates detached, attaches on request and passes
 * the root to bind. bind resolves the four children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class GenderPrefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton femaleButton;

  /**
   * Typed as TextView though its id is btnGet, so callers get only TextView methods without a
   * cast.
   */
  @NonNull
  public final TextView getButton;

  @NonNull
  public final ImageButton maleButton;

  @NonNull
  public final LinearLayout ll;

  private GenderPrefBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFemale,
      @NonNull TextView btnGet, @NonNull ImageButton btnMale, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.femaleButton = btnFemale;
    this.getButton = btnGet;
    this.maleButton = btnMale;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from any parent, and because
   * attachToParent is false the null parent is never touched.
   */
  @NonNull
  public static GenderPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderPrefBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order is btnFemale, btnGet, btnMale, ll; with several ids absent, the earliest in
    // this order is the one reported.
    missingId: {
      id = R.id.btnFemale;
      ImageButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btnGet;
      TextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btnMale;
      ImageButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all four children were found.
      return new GenderPrefBinding((RelativeLayout) rootView, btnFemale, btnGet, btnMale, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
