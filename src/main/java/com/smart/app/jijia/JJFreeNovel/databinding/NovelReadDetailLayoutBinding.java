/*
 * Binds the views of the novel_read_detail_layout resource to typed fields, so callers reach the
 * book detail screen's widgets without repeated lookups. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up each required child by id and binds the nested
 * recommendation card through PictionalInfostreamItemActiveBinding.bind. It calls the private
 * constructor only after all of that succeeds. A binding is therefore either complete, with every
 * field non-null, or never created, because any missing view ends in a NullPointerException. All
 * fields are final and set once.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.detail.BookContentsView;
import com.smart.app.jijia.novel.detail.BookIntroductionView;
import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class NovelReadDetailLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts it to RelativeLayout, so a layout whose top element is
     * another class fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.detail_bcv_contents.
     */
    @NonNull
    public final BookContentsView bookContents;

    /**
     * Found by R.id.detail_biv_introduction.
     */
    @NonNull
    public final BookIntroductionView bookIntroduction;

    /**
     * Found by R.id.detail_btn_back.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * Typed as a TextView although its id, R.id.detail_btn_read, names a button.
     */
    @NonNull
    public final TextView readButton;

    /**
     * Found by R.id.detail_iv_put_in_shelf.
     */
    @NonNull
    public final ImageView putInShelfIcon;

    /**
     * Found by R.id.detail_ll_ad_container.
     */
    @NonNull
    public final LinearLayout adContainer;

    /**
     * Found by R.id.detail_ll_novel_category.
     */
    @NonNull
    public final LinearLayout novelCategoryLayout;

    /**
     * Found by R.id.detail_ll_put_in_bookshelf.
     */
    @NonNull
    public final LinearLayout putInBookshelfLayout;

    /**
     * Found by R.id.detail_ll_read.
     */
    @NonNull
    public final LinearLayout readLayout;

    /**
     * Found by R.id.detail_pb_read_progress.
     */
    @NonNull
    public final ProgressBar readProgressBar;

    /**
     * Found by R.id.detail_read_v_divider and kept as a plain View.
     */
    @NonNull
    public final View readDivider;

    /**
     * Not a view but a nested binding, built by PictionalInfostreamItemActiveBinding.bind over the
     * view with R.id.detail_recommend_content; reach that view through its getRoot().
     */
    @NonNull
    public final PictionalInfostreamItemActiveBinding recommendContent;

    /**
     * Found by R.id.detail_riv_novel_cover.
     */
    @NonNull
    public final RoundImageView novelCover;

    /**
     * Found by R.id.detail_rl_novel.
     */
    @NonNull
    public final RelativeLayout novelLayout;

    /**
     * Found by R.id.detail_tv_introduction.
     */
    @NonNull
    public final TextView introductionText;

    /**
     * Found by R.id.detail_tv_novel_category.
     */
    @NonNull
    public final TextView categoryText;

    /**
     * Found by R.id.detail_tv_novel_subcategory.
     */
    @NonNull
    public final TextView subcategoryText;

    /**
     * Found by R.id.detail_tv_novel_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found by R.id.detail_tv_novel_wordCount.
     */
    @NonNull
    public final TextView wordCountText;

    /**
     * Found by R.id.detail_tv_put_in_shelf.
     */
    @NonNull
    public final TextView putInShelfText;

    /**
     * Found by R.id.detail_tv_read_progress_number.
     */
    @NonNull
    public final TextView readProgressNumber;

    /**
     * Found by R.id.detail_tv_read_progress_text.
     */
    @NonNull
    public final TextView readProgressText;

    /**
     * Found by R.id.detail_tv_recommended_book.
     */
    @NonNull
    public final TextView recommendedBookText;

    /**
     * The same object as rootView, exposed publicly; bind fills both from one cast of the root
     * view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Stores views that bind has already confirmed are non-null and performs no checks of its own.
     * The argument order must match the order of bind's final constructor call, or views of the
     * same type, such as the many TextViews, would land in the wrong fields without any error.
     */
    private NovelReadDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BookContentsView bookContents,
            @NonNull BookIntroductionView bookIntroduction, @NonNull ImageButton backButton,
            @NonNull TextView readButton, @NonNull ImageView putInShelfIcon, @NonNull LinearLayout adContainer,
            @NonNull LinearLayout novelCategoryLayout, @NonNull LinearLayout putInBookshelfLayout,
            @NonNull LinearLayout readLayout, @NonNull ProgressBar readProgressBar, @NonNull View readDivider,
            @NonNull PictionalInfostreamItemActiveBinding recommendContent, @NonNull RoundImageView novelCover,
            @NonNull RelativeLayout novelLayout, @NonNull TextView introductionText,
            @NonNull TextView categoryText, @NonNull TextView subcategoryText, @NonNull TextView titleText,
            @NonNull TextView wordCountText, @NonNull TextView putInShelfText,
            @NonNull TextView readProgressNumber, @NonNull TextView readProgressText,
            @NonNull TextView recommendedBookText, @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.bookContents = bookContents;
        this.bookIntroduction = bookIntroduction;
        this.backButton = backButton;
        this.readButton = readButton;
        this.putInShelfIcon = putInShelfIcon;
        this.adContainer = adContainer;
        this.novelCategoryLayout = novelCategoryLayout;
        this.putInBookshelfLayout = putInBookshelfLayout;
        this.readLayout = readLayout;
        this.readProgressBar = readProgressBar;
        this.readDivider = readDivider;
        this.recommendContent = recommendContent;
        this.novelCover = novelCover;
        this.novelLayout = novelLayout;
        this.introductionText = introductionText;
        this.categoryText = categoryText;
        this.subcategoryText = subcategoryText;
        this.titleText = titleText;
        this.wordCountText = wordCountText;
        this.putInShelfText = putInShelfText;
        this.readProgressNumber = readProgressNumber;
        this.readProgressText = readProgressText;
        this.recommendedBookText = recommendedBookText;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the private root, which is the same instance as the public rootLayout field.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller must add it to the hierarchy itself.
     */
    @NonNull
    public static NovelReadDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot forced to false and adds the root by hand afterwards. This way
     * bind always receives the layout's own root, not the parent that LayoutInflater returns when
     * it attaches.
     */
    @NonNull
    public static NovelReadDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it even though nothing is
        // attached yet.
        View root = inflater.inflate(R.layout.novel_read_detail_layout, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first one that is absent. Each lookup
     * is nested inside the previous success, so the constructor runs only when all twenty-three
     * child views have been found.
     */
    @NonNull
    public static NovelReadDetailLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a check fails the exception at
        // the end can name exactly that view.
        int id;
        id = R.id.detail_bcv_contents;
        // findChildViewById is generic, so the result takes the type of the variable it is
        // assigned to; a view of another class under this id throws a ClassCastException here
        // instead of yielding null.
        BookContentsView bookContents = ViewBindings.findChildViewById(rootView, id);
        if (bookContents != null) {
            id = R.id.detail_biv_introduction;
            BookIntroductionView bookIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (bookIntroduction != null) {
                id = R.id.detail_btn_back;
                ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = R.id.detail_btn_read;
                    TextView readButton = ViewBindings.findChildViewById(rootView, id);
                    if (readButton != null) {
                        id = R.id.detail_iv_put_in_shelf;
                        ImageView putInShelfIcon = ViewBindings.findChildViewById(rootView, id);
                        if (putInShelfIcon != null) {
                            id = R.id.detail_ll_ad_container;
                            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                            if (adContainer != null) {
                                id = R.id.detail_ll_novel_category;
                                LinearLayout novelCategoryLayout = ViewBindings.findChildViewById(rootView, id);
                                if (novelCategoryLayout != null) {
                                    id = R.id.detail_ll_put_in_bookshelf;
                                    LinearLayout putInBookshelfLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (putInBookshelfLayout != null) {
                                        id = R.id.detail_ll_read;
                                        LinearLayout readLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (readLayout != null) {
                                            id = R.id.detail_pb_read_progress;
                                            ProgressBar readProgressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (readProgressBar != null) {
                                                id = R.id.detail_read_v_divider;
                                                View readDivider = ViewBindings.findChildViewById(rootView, id);
                                                if (readDivider != null) {
                                                    id = R.id.detail_recommend_content;
                                                    // Kept as a plain View because it is handed straight
                                                    // to the nested binding.
                                                    View recommendContent = ViewBindings.findChildViewById(rootView, id);
                                                    if (recommendContent != null) {
                                                        // The nested bind checks the card's own children and
                                                        // throws with its own message, for example one
                                                        // naming R.id.tv_title, before the remaining lookups
                                                        // here run.
                                                        PictionalInfostreamItemActiveBinding binding_recommendContent = PictionalInfostreamItemActiveBinding.bind(recommendContent);
                                                        id = R.id.detail_riv_novel_cover;
                                                        RoundImageView novelCover = ViewBindings.findChildViewById(rootView, id);
                                                        if (novelCover != null) {
                                                            id = R.id.detail_rl_novel;
                                                            RelativeLayout novelLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (novelLayout != null) {
                                                                id = R.id.detail_tv_introduction;
                                                                TextView introductionText = ViewBindings.findChildViewById(rootView, id);
                                                                if (introductionText != null) {
                                                                    id = R.id.detail_tv_novel_category;
                                                                    TextView categoryText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (categoryText != null) {
                                                                        id = R.id.detail_tv_novel_subcategory;
                                                                        TextView subcategoryText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (subcategoryText != null) {
                                                                            id = R.id.detail_tv_novel_title;
                                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.detail_tv_novel_wordCount;
                                                                                TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (wordCountText != null) {
                                                                                    id = R.id.detail_tv_put_in_shelf;
                                                                                    TextView putInShelfText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (putInShelfText != null) {
                                                                                        id = R.id.detail_tv_read_progress_number;
                                                                                        TextView readProgressNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (readProgressNumber != null) {
                                                                                            id = R.id.detail_tv_read_progress_text;
                                                                                            TextView readProgressText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (readProgressText != null) {
                                                                                                id = R.id.detail_tv_recommended_book;
                                                                                                TextView recommendedBookText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (recommendedBookText != null) {
                                                                                                    // The same cast as the first constructor argument,
                                                                                                    // so rootView and rootLayout end up as one object; a
                                                                                                    // root that is not a RelativeLayout throws a
                                                                                                    // ClassCastException only after every lookup has
                                                                                                    // succeeded.
                                                                                                    RelativeLayout rootLayout = (RelativeLayout) rootView;

                                                                                                    return new NovelReadDetailLayoutBinding((RelativeLayout) rootView, bookContents,
                                                                                                    bookIntroduction, backButton, readButton, putInShelfIcon,
                                                                                                    adContainer, novelCategoryLayout, putInBookshelfLayout,
                                                                                                    readLayout, readProgressBar, readDivider, binding_recommendContent,
                                                                                                    novelCover, novelLayout, introductionText, categoryText,
                                                                                                    subcategoryText, titleText, wordCountText, putInShelfText,
                                                                                                    readProgressNumber, readProgressText, recommendedBookText,
                                                                                                    rootLayout);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if detail_btn_read is absent, id
        // was last set to R.id.detail_btn_read, and getResourceName turns it into the full
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
