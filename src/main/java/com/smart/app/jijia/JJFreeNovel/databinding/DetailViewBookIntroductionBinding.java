/*
 * Binds an image and four TextViews found under a ConstraintLayout root into final fields.
 * Instances come only from the static bind method, which looks up each child by id and passes the
 * results to the private constructor. getRoot returns the same root view that bind received.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class DetailViewBookIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shrunkenImage;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView introductionContent;

  private DetailViewBookIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shrunkenImage, @NonNull TextView author, @NonNull TextView copyright,
      @NonNull TextView introduction, @NonNull TextView introductionContent) {
    this.rootView = rootView;
    this.shrunkenImage = shrunkenImage;
    this.author = author;
    this.copyright = copyright;
    this.introduction = introduction;
    this.introductionContent = introductionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewBookIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.detail_introduction_iv_shrunken;
      ImageView shrunkenImage = ViewBindings.findChildViewById(rootView, id);
      if (shrunkenImage == null) {
        break missingId;
      }

      id = R.id.detail_introduction_tv_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.detail_introduction_tv_copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.detail_introduction_tv_introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.detail_introduction_tv_introduction_content;
      TextView introductionContent = ViewBindings.findChildViewById(rootView, id);
      if (introductionContent == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DetailViewBookIntroductionBinding((ConstraintLayout) rootView, shrunkenImage,
          author, copyright, introduction, introductionContent);
    }
    // The resource name of the first absent id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
