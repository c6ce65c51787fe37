/*
 * Binds one recommendation card whose root is a RelativeLayout. bind checks six child ids in turn
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException that names the first missing id. NovelReadDetailLayoutBinding.bind uses it
 * for its recommendation content, and it works only on a view that has already been inflated.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class PictionalInfostreamItemActiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView novelCover;

    /**
     * The root view itself, not a child: bind fills it from a cast of rootView, so container and
     * getRoot() return the same object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View recommendDivider;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView subcategoryText;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter names differ from the fields they fill. coverImage goes to novelCover,
     * dividerLine to recommendDivider, category1Text to categoryText, category2Text to
     * subcategoryText, and descriptionText to introductionText.
     */
    private PictionalInfostreamItemActiveBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundImageView coverImage, @NonNull RelativeLayout container,
            @NonNull View dividerLine, @NonNull TextView category1Text,
            @NonNull TextView category2Text, @NonNull TextView descriptionText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.novelCover = coverImage;
        this.container = container;
        this.recommendDivider = dividerLine;
        this.categoryText = category1Text;
        this.subcategoryText = category2Text;
        this.introductionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictionalInfostreamItemActiveBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.img_active;
        RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            // The cast happens after the first lookup succeeds, so a root that is not a
            // RelativeLayout throws a ClassCastException here, before the other ids are checked.
            RelativeLayout container = (RelativeLayout) rootView;
            id = R.id.line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine != null) {
                id = R.id.novel_category1;
                TextView category1Text = ViewBindings.findChildViewById(rootView, id);
                if (category1Text != null) {
                    id = R.id.novel_category2;
                    TextView category2Text = ViewBindings.findChildViewById(rootView, id);
                    if (category2Text != null) {
                        id = R.id.novel_desc;
                        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = R.id.tv_title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                return new PictionalInfostreamItemActiveBinding((RelativeLayout) rootView,
                                        coverImage, container, dividerLine, category1Text, category2Text,
                                        descriptionText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // For example, a card without R.id.novel_desc leaves id at that value, and the message
        // carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
