/*
 * Shows one recommended book as a banner item inflated from topbanner_item_view. It reports an
 * exposure each time it is attached to a window and a click each time it is tapped. Both reports
 * go through RecommendReporter with the source "RECOMMEND". The bookInfo field must be assigned
 * before the view is attached or tapped, because both paths and their debug logs read its book
 * name with no null check. The child views are looked up once in the constructor and kept in
 * fields.
 */
package com.smart.app.jijia.novel.topbanner;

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

public class TopBannerItemView extends RelativeLayout {
    private ImageView coverView;
    private View selectedBg;
    private TextView titleView;
    private TextView descView, category1View, category2View;
    private int[] backgroundResIds = new int[]{
            R.drawable.day_select_bg,
            R.drawable.day_select_blue_dark_bg,
            R.drawable.day_select_grap_bg,
            R.drawable.day_select_green_bg,
            R.drawable.day_select_origreen_bg,
            R.drawable.day_select_yellow_bg,
    };

    /**
     * Package-visible, so callers in this package assign it directly. Every attach and every click
     * reads it.
     */
    RecommendBookInfo bookInfo;

    public TopBannerItemView(Context context) {
        this(context, null);
    }

    public TopBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopBannerItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root with attachToRoot true puts the layout's children under this
        // view, which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.topbanner_item_view, this, true);

        // findViewById matches only the integer ID, so an ID from another R class works only when
        // that value exists in the inflated layout; otherwise the field is null.
        coverView = findViewById(com.bun.miitmdid.R.id.image);
        selectedBg = findViewById(R.id.selected_bg);
        titleView = findViewById(com.smart.system.advertisement.R.id.tv_title);
        descView = findViewById(R.id.novel_desc);
        category1View = findViewById(R.id.novel_category1);
        category2View = findViewById(R.id.novel_category2);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.debug("TopBannerItemView", "onAttachedToWindow" + bookInfo.getBookName());
        //上报推荐页书籍曝光 行为数据
        RecommendReporter.getInstance().reportShow(getContext(), bookInfo, "RECOMMEND");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.debug("TopBannerItemView", "onDetachedFromWindow" + bookInfo.getBookName());
    }

    {
        // The instance initializer runs right after the super call in the four-argument
        // constructor, before inflation. All other constructors chain into that one, so every
        // instance gets this listener exactly once.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                DebugLogUtil.debug("TopBannerItemView", "onClick" + bookInfo.getBookName());
                //上报推荐页书籍点击 行为数据
                RecommendReporter.getInstance().reportClick(getContext(), bookInfo, "RECOMMEND");
            }
        });
    }
}
