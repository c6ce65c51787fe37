/*
 * Binds a recommended book (a RecommendBookInfo) into a list row and reports when it is seen and
 * clicked. The constructor looks up views according to style. bind fills those views from the item
 * and loads the cover through Glide with rounded corners. onAttachedToWindow sends an exposure
 * analytics event each time the row comes on screen, and onRecycled clears the cover. The item
 * field, stored by the base bind, is shared by all these callbacks, so attachment and clicks act
 * on a book only after bind has stored one.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.system.advertisement.R;

import app.prefs.PrefsHelper;

import analytics.EventReporter;

import app.util.UrlUtils;

import app.novel.recommend.RecommendManager;

public class PointRecomendViewHolder extends BaseViewHolder  {

    private ImageView activeImage;
    private TextView titleView;

    private TextView descView;
    private TextView category1View;
    private TextView category2View;

    /**
     * Layout variant passed in by the caller. Style 1 looks up only the title and cover; any other
     * value also looks up the description and two category views, but bind fills those only when
     * style is 2.
     */
    private int style;


    public PointRecomendViewHolder(Context context, @NonNull View itemView, int type, int style) {
        super(context, itemView);
        this.type = type;
        this.style = style;
        if (style == 1) {
            titleView = itemView.findViewById(R.id.tv_title);
            // Fill-and-stroke with a 0.7 px stroke thickens the title glyphs, giving a bold look
            // without a bold typeface.
            TextPaint tp = titleView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.7f);

            activeImage = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.img_active);
        } else {
            titleView = itemView.findViewById(R.id.tv_title);
            TextPaint tp = titleView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.7f);

            descView = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_desc);
            category1View = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_category1);
            category2View = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_category2);
            activeImage = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.img_active);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (item instanceof RecommendBookInfo) {
            DebugLogUtil.debug("PointRecomendViewHolder", "onViewDetachedFromWindow..."+((RecommendBookInfo) item).getBookName());
            RecommendBookInfo bookInfo = (RecommendBookInfo) item;
            // The event payload carries the book's service category. getServiceCategory must be
            // non-null here because equals is called on it next.
            DataMap map = DataMap.create().put("category", bookInfo.getServiceCategory());

            if (bookInfo.getServiceCategory().equals("精品小说")) {
                // Premium novels are only reported when a novel was unlocked today
                long lastUnlockTime = PrefsHelper.getLong("last_unlock_novel", 0L);
                if (DateUtils.isToday(lastUnlockTime)) {
                    EventReporter.onEvent(context, "novel_exposure", map);
                }
            } else {
                EventReporter.onEvent(context, "novel_exposure", map);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        DebugLogUtil.debug("PointRecomendViewHolder", "onViewRecycled" );
        // Clearing the cover stops a recycled row from showing the previous book's image; bind
        // skips loading for an empty URL, so the old image would otherwise stay.
        activeImage.setImageDrawable(null);
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);

        // Rounded-corner transform with a 3 dp radius, built anew on every bind.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 3));

        DebugLogUtil.debug("PointRecomendViewHolder", "setBean="+item);
        if (item instanceof RecommendBookInfo) {
            final RecommendBookInfo news = (RecommendBookInfo) item;
            titleView.setText(news.getBookName());
            String imageUrl = news.getBookImgUrl();
            DebugLogUtil.debug("PointRecomendViewHolder", "news.getBookName()="+news.getBookName());
            DebugLogUtil.debug("PointRecomendViewHolder", "imageUrl="+UrlUtils.resolveUrl(imageUrl));
            if (style == 2) {
                descView.setText(news.getRecommendTxt());
                // An empty or null category name hides its view rather than showing blank text.
                if (TextUtils.isEmpty(news.getCategoryName())) {
                    category1View.setVisibility(View.GONE);
                } else {
                    category1View.setVisibility(View.VISIBLE);
                    category1View.setText(news.getCategoryName());
                }
                if (TextUtils.isEmpty(news.getChildcategoryName())) {
                    category2View.setVisibility(View.GONE);
                } else {
                    category2View.setVisibility(View.VISIBLE);
                    // The child category is shown as a suffix after the first category, e.g.
                    // "Romance" is displayed as " • Romance".
                    category2View.setText(" • "+news.getChildcategoryName());
                }
            }
            // An empty or null URL skips the load, leaving whatever drawable the view already
            // holds.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(options)
                        .into(activeImage);
            }

            // The listener reads the holder's current item at click time, not the book captured
            // here, so a reused holder opens the book it was bound to last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendBookInfo news = (RecommendBookInfo) PointRecomendViewHolder.this.item;
                    RecommendManager.getInstance().openNovel(context, (RecommendBookInfo) PointRecomendViewHolder.this.item, "RECOMMEND", "RECOMMEND");
                }
            });

            RecommendBookInfo recommendBookInfo = (RecommendBookInfo) this.item;
            // Show reporting runs on every bind, separately from the exposure event sent on
            // attach.
            RecommendManager.getInstance().reportShow(context, news, "RECOMMEND");
        }
    }

}
