/*
 * Renders one recommended book as a card inflated from a layout and reports its exposure and
 * clicks. Each constructor delegates down to the four-argument one, which inflates the layout,
 * looks up the child views and installs a click listener. bookInfo is package-private and must be
 * assigned before the view is attached to a window or clicked, because both onAttachedToWindow and
 * the click listener call getBookName on it.
 */
package com.smart.app.jijia.novel.gudie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import report.RecommendReporter;

public class NovelRecommendBoard extends RelativeLayout {

  private ImageView image;
  private View selectedBg;
  private TextView titleView;
  private TextView descView;
  private TextView category1View;
  private TextView category2View;

  /**
   * Six background drawables, kept in a fixed order.
   */
  private int[] backgrounds = new int[]{R.drawable.day_select_bg,
      R.drawable.day_select_blue_dark_bg,
      R.drawable.day_select_grap_bg,
      R.drawable.day_select_green_bg,
      R.drawable.day_select_origreen_bg,
      R.drawable.day_select_yellow_bg};

  RecommendBookInfo bookInfo;

  public NovelRecommendBoard(Context context) {
    this(context, null);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    DebugLogUtil.debug("NovelRecommendBoard", "onAttachedToWindow" + bookInfo.getBookName());
    // Runs on every attach, so a card that is detached and attached again, for example during
    // scrolling, reports the exposure again.
    RecommendReporter.getInstance().onBookShown(getContext(),bookInfo,"RECOMMEND");
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DebugLogUtil.debug("NovelRecommendBoard", "onDetachedFromWindow" + bookInfo.getBookName());
  }

  public NovelRecommendBoard(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NovelRecommendBoard(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  /**
   * The four-argument RelativeLayout constructor exists from API level 21, so every constructor in
   * this chain needs that level.
   */
  public NovelRecommendBoard(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
    super(context, attrs, defStyle, defStyleAttr);

    // Passing this with attachToRoot true makes the layout's views children of this card, which is
    // why findViewById can run right after.
    LayoutInflater.from(context).inflate(R.layout.novel_recommendation_view_two, this, true);
    // This id and the title id come from other modules' R classes; if the inflated layout does not
    // hold a view with that id, the field is null.
    image = findViewById(com.bun.miitmdid.R.id.image);
    selectedBg = findViewById(R.id.selected_bg);
    titleView = findViewById(com.smart.system.advertisement.R.id.tv_title);
    descView = findViewById(R.id.novel_desc);
    category1View = findViewById(R.id.novel_category1);
    category2View = findViewById(R.id.novel_category2);

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        DebugLogUtil.debug("NovelRecommendBoard", "onClick" + bookInfo.getBookName());
        // Each tap sends a click report with the same "RECOMMEND" tag used by the exposure report.
        RecommendReporter.getInstance().onBookClick(getContext(),bookInfo,"RECOMMEND");
      }
    });
  }

}
