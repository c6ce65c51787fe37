/*
 * Wraps the activity_book_read layout in one object holding typed references to its page view,
 * menus, pop-up panels, vertical progress bar, chapter labels and ad container. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing tree to bind. Both
 * paths end in bind, which looks up every required child by id and passes the results to the
 * private constructor. The root must be a FrameLayout, since bind casts it twice. All fields are
 * final, so the object stays tied to the one view tree it was bound to.
 */
package com.smart.app.jijia.JJFreeNovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.smart.app.jijia.novel.reader.view.popupwindow.AutomaticallyTurnPagePop;
import com.smart.app.jijia.novel.reader.view.popupwindow.MediaPlayerPop;
import com.smart.app.jijia.novel.reader.view.popupwindow.MoreSettingPop;
import com.smart.app.jijia.novel.reader.view.popupwindow.ReadAdjustMarginPop;
import com.smart.app.jijia.novel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.novel.reader.view.popupwindow.ReadLongPressPop;
import com.smart.app.jijia.novel.reader.widget.page.PageView;
import com.smart.app.jijia.novel.reader.widget.seekbar.VerticalSeekBar;
import com.smart.app.jijia.novel.reader.widget.views.ATEAccentBgTextView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public final class ActivityBookReadBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind supplies it by casting the same
   * view it searched.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView cursorLeft;

  @NonNull
  public final ImageView cursorRight;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final LinearLayout llIsb;

  @NonNull
  public final LinearLayout llMenuTop;

  @NonNull
  public final ATEAccentBgTextView login;

  @NonNull
  public final MediaPlayerPop mediaPlayerPop;

  @NonNull
  public final MoreSettingPop moreSettingPop;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final ATEAccentBgTextView pay;

  @NonNull
  public final ReadAdjustMarginPop readAdjustMarginPop;

  @NonNull
  public final AutomaticallyTurnPagePop readAdjustPop;

  @NonNull
  public final ReadLongPressPop readLongPress;

  @NonNull
  public final ReadBottomMenu readMenuBottom;

  @NonNull
  public final FrameLayout readerFlAdContainer;

  @NonNull
  public final TextView readerTvAdPlaceholderText;

  @NonNull
  public final ImageView readingIvBack;

  @NonNull
  public final ImageView readingIvBookmark;

  @NonNull
  public final VerticalSeekBar readingVsbProgress;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterUrl;

  @NonNull
  public final View vMenuBg;

  /**
   * Arguments arrive in the order bind passes them, with rootFrame fifth rather than in field
   * order. Many share a type such as ImageView, FrameLayout or TextView, so reordering them here
   * without changing the call in bind would still compile but store views under the wrong fields.
   */
  private ActivityBookReadBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView cursorLeft, @NonNull ImageView cursorRight, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout flMenu, @NonNull LinearLayout llIsb, @NonNull LinearLayout llMenuTop,
      @NonNull ATEAccentBgTextView login, @NonNull MediaPlayerPop mediaPlayerPop,
      @NonNull MoreSettingPop moreSettingPop, @NonNull PageView pageView,
      @NonNull ATEAccentBgTextView pay, @NonNull ReadAdjustMarginPop readAdjustMarginPop,
      @NonNull AutomaticallyTurnPagePop readAdjustPop, @NonNull ReadLongPressPop readLongPress,
      @NonNull ReadBottomMenu readMenuBottom, @NonNull FrameLayout readerFlAdContainer,
      @NonNull TextView readerTvAdPlaceholderText, @NonNull ImageView readingIvBack,
      @NonNull ImageView readingIvBookmark, @NonNull VerticalSeekBar readingVsbProgress,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterUrl, @NonNull View vMenuBg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.rootFrame = rootFrame;
    this.flMenu = flMenu;
    this.llIsb = llIsb;
    this.llMenuTop = llMenuTop;
    this.login = login;
    this.mediaPlayerPop = mediaPlayerPop;
    this.moreSettingPop = moreSettingPop;
    this.pageView = pageView;
    this.pay = pay;
    this.readAdjustMarginPop = readAdjustMarginPop;
    this.readAdjustPop = readAdjustPop;
    this.readLongPress = readLongPress;
    this.readMenuBottom = readMenuBottom;
    this.readerFlAdContainer = readerFlAdContainer;
    this.readerTvAdPlaceholderText = readerTvAdPlaceholderText;
    this.readingIvBack = readingIvBack;
    this.readingIvBookmark = readingIvBookmark;
    this.readingVsbProgress = readingVsbProgress;
    this.tvChapterName = tvChapterName;
    this.tvChapterUrl = tvChapterUrl;
    this.vMenuBg = vMenuBg;
  }

  /**
   * Satisfies ViewBinding by returning the root passed to bind, already typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_book_read, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in a fixed order and builds the binding only if
   * all of them are found. The first one missing ends the search and is reported by name in a
   * NullPointerException.
   */
  @NonNull
  public static ActivityBookReadBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id that was not
    // found, for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error path below. The block can only end normally through its return.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches beneath rootView for the id and returns null when nothing
      // matches; that null is the only signal used here for a missing view.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cursor_left;
      ImageView cursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRight = ViewBindings.findChildViewById(rootView, id);
      if (cursorRight == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as rootFrame. This cast throws
      // ClassCastException if the root is any other kind of view, before the later ids are
      // checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.ll_ISB;
      LinearLayout llIsb = ViewBindings.findChildViewById(rootView, id);
      if (llIsb == null) {
        break missingId;
      }

      id = R.id.ll_menu_top;
      LinearLayout llMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTop == null) {
        break missingId;
      }

      id = R.id.login;
      ATEAccentBgTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mediaPlayerPop;
      MediaPlayerPop mediaPlayerPop = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerPop == null) {
        break missingId;
      }

      id = R.id.moreSettingPop;
      MoreSettingPop moreSettingPop = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingPop == null) {
        break missingId;
      }

      id = R.id.pageView;
      PageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.pay;
      ATEAccentBgTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.readAdjustMarginPop;
      ReadAdjustMarginPop readAdjustMarginPop = ViewBindings.findChildViewById(rootView, id);
      if (readAdjustMarginPop == null) {
        break missingId;
      }

      id = R.id.readAdjustPop;
      AutomaticallyTurnPagePop readAdjustPop = ViewBindings.findChildViewById(rootView, id);
      if (readAdjustPop == null) {
        break missingId;
      }

      id = R.id.readLongPress;
      ReadLongPressPop readLongPress = ViewBindings.findChildViewById(rootView, id);
      if (readLongPress == null) {
        break missingId;
      }

      id = R.id.read_menu_bottom;
      ReadBottomMenu readMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (readMenuBottom == null) {
        break missingId;
      }

      id = R.id.reader_fl_ad_container;
      FrameLayout readerFlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerFlAdContainer == null) {
        break missingId;
      }

      id = R.id.reader_tv_ad_placeholder_text;
      TextView readerTvAdPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (readerTvAdPlaceholderText == null) {
        break missingId;
      }

      id = R.id.reading_iv_back;
      ImageView readingIvBack = ViewBindings.findChildViewById(rootView, id);
      if (readingIvBack == null) {
        break missingId;
      }

      id = R.id.reading_iv_bookmark;
      ImageView readingIvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (readingIvBookmark == null) {
        break missingId;
      }

      id = R.id.reading_vsb_progress;
      VerticalSeekBar readingVsbProgress = ViewBindings.findChildViewById(rootView, id);
      if (readingVsbProgress == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_url;
      TextView tvChapterUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterUrl == null) {
        break missingId;
      }

      id = R.id.v_menu_bg;
      View vMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vMenuBg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups above,
      // and rootView is cast again for the private root field.
      return new ActivityBookReadBinding((FrameLayout) rootView, appBar, cursorLeft, cursorRight,
          rootFrame, flMenu, llIsb, llMenuTop, login, mediaPlayerPop, moreSettingPop, pageView, pay,
          readAdjustMarginPop, readAdjustPop, readLongPress, readMenuBottom, readerFlAdContainer,
          readerTvAdPlaceholderText, readingIvBack, readingIvBookmark, readingVsbProgress,
          tvChapterName, tvChapterUrl, vMenuBg);
    }
    // Turns the numeric id into its resource name so the message shows which view the layout
    // lacks. For example, if pageView is absent, the lookups for appBar through moreSettingPop
    // succeed, id holds R.id.pageView, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
