/*
 * Binds the pop_media_player layout: a FrameLayout with play/stop, previous/next, timer and
 * chapter controls, a seek bar, two time labels and cover images. inflate always inflates
 * detached, then attaches if asked, and passes the layout's own root to bind. bind resolves eleven
 * child ids in a fixed order and builds the binding only if every one is found; otherwise it
 * throws a NullPointerException naming the first missing id. The resulting fields are final and
 * non-null.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.app.jijia.novel.reader.widget.views.ATESeekBar;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only inflate or bind create instances, since the constructor is private.
 */
public final class PopMediaPlayerBinding implements ViewBinding {
    /**
     * Top-level FrameLayout of the layout; bind casts rootView to this type in its final step.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 播放按钮
     */
    @NonNull
    public final FloatingActionButton playStopButton;

    /**
     * 章节图标
     */
    @NonNull
    public final ImageView chapterIcon;

    /**
     * 书籍封面图
     */
    @NonNull
    public final CircleImageView coverImage;

    /**
     * 书籍封面背景
     */
    @NonNull
    public final ImageView coverBackground;

    /**
     * 下一个
     */
    @NonNull
    public final ImageView nextButton;

    /**
     * 上一个
     */
    @NonNull
    public final ImageView previousButton;

    /**
     * 计时图标
     */
    @NonNull
    public final ImageView timerIcon;

    /**
     * 进度条
     */
    @NonNull
    public final ATESeekBar seekBar;

    /**
     * 总时长
     */
    @NonNull
    public final TextView allTimeText;

    /**
     * 当前时间
     */
    @NonNull
    public final TextView durTimeText;

    /**
     * 背景
     */
    @NonNull
    public final View backgroundView;

    /**
     * Takes views that bind has already checked are non-null and only stores them. The argument
     * order must line up with the call in bind, because several arguments share the ImageView type
     * and a swap would not be caught.
     */
    private PopMediaPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FloatingActionButton playStopButton, @NonNull ImageView chapterIcon,
            @NonNull CircleImageView coverImage, @NonNull ImageView coverBackground,
            @NonNull ImageView nextButton, @NonNull ImageView previousButton,
            @NonNull ImageView timerIcon, @NonNull ATESeekBar seekBar, @NonNull TextView allTimeText,
            @NonNull TextView durTimeText, @NonNull View backgroundView) {
        this.rootView = rootView;
        this.playStopButton = playStopButton;
        this.chapterIcon = chapterIcon;
        this.coverImage = coverImage;
        this.coverBackground = coverBackground;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.timerIcon = timerIcon;
        this.seekBar = seekBar;
        this.allTimeText = allTimeText;
        this.durTimeText = durTimeText;
        this.backgroundView = backgroundView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload in the class, so callers must always give parent and
     * attachToParent explicitly.
     */
    @NonNull
    public static PopMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root rather than parent,
        // while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.pop_media_player, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMediaPlayerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception at the end names the view that was
        // missing.
        int id;
        id = R.id.fab_play_stop;
        // fab_play_stop must be a FloatingActionButton; a view of a different class under this id
        // throws a ClassCastException at the assignment.
        FloatingActionButton playStopButton = ViewBindings.findChildViewById(rootView, id);
        if (playStopButton != null) {
            id = R.id.iv_chapter;
            ImageView chapterIcon = ViewBindings.findChildViewById(rootView, id);
            if (chapterIcon != null) {
                id = R.id.iv_cover;
                // iv_cover is expected as a CircleImageView, while iv_cover_bg below is a plain
                // ImageView.
                CircleImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.iv_cover_bg;
                    ImageView coverBackground = ViewBindings.findChildViewById(rootView, id);
                    if (coverBackground != null) {
                        id = R.id.iv_skip_next;
                        ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
                        if (nextButton != null) {
                            id = R.id.iv_skip_previous;
                            ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
                            if (previousButton != null) {
                                id = R.id.iv_timer;
                                ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
                                if (timerIcon != null) {
                                    id = R.id.seek_bar;
                                    // seek_bar must be an ATESeekBar or a subclass of it, or the
                                    // assignment throws a ClassCastException.
                                    ATESeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                                    if (seekBar != null) {
                                        id = R.id.tv_all_time;
                                        TextView allTimeText = ViewBindings.findChildViewById(rootView, id);
                                        if (allTimeText != null) {
                                            id = R.id.tv_dur_time;
                                            TextView durTimeText = ViewBindings.findChildViewById(rootView, id);
                                            if (durTimeText != null) {
                                                id = R.id.vw_bg;
                                                // vw_bg may be any View, since it is looked up with
                                                // the plain View type.
                                                View backgroundView = ViewBindings.findChildViewById(rootView, id);
                                                if (backgroundView != null) {
                                                    // Reached only after all eleven checks pass; the
                                                    // FrameLayout cast throws a ClassCastException if
                                                    // the layout root is another type.
                                                    return new PopMediaPlayerBinding((FrameLayout) rootView, playStopButton,
                                                            chapterIcon, coverImage, coverBackground, nextButton, previousButton,
                                                            timerIcon, seekBar, allTimeText, durTimeText, backgroundView);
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
        // For example, a layout lacking R.id.tv_dur_time stops right after tv_all_time is found
        // and leaves id at tv_dur_time. The message then names that resource, and vw_bg is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
