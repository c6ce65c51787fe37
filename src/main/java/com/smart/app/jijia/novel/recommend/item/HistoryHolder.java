/*
 * Shows one reading-history book: its title, the chapter reached, the last read time and a rounded
 * cover loaded with Glide. The constructor looks up views once, taking the title id from the
 * advertisement module's R and the rest from the app's R. bind fills these views only for
 * RecommendBookInfo beans, and onRecycled clears the cover.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.system.advertisement.R;

import app.util.DateUtils2;

public class HistoryHolder extends BaseViewHolder {

    private TextView titleView;
    private ImageView coverView;
    private TextView timeView, chapterView;


    public HistoryHolder(Context context, @NonNull View itemView, int type) {
       super(context, itemView);
        this.type = type;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        // A 0.7 px FILL_AND_STROKE stroke makes the title look slightly bold.
        TextPaint paintTitle = titleView.getPaint();
        paintTitle.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTitle.setStrokeWidth(0.7f);
        // These ids come from the app's R while the title id comes from another module's R; the
        // item layout must contain views with all of these ids.
        this.chapterView = (TextView) itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_chapter);
        this.timeView = (TextView) itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_time);
        this.coverView = (ImageView) itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.img_active);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(item instanceof RecommendBookInfo){
            DebugLogUtil.debug("HistoryHolder", "onViewDetachedFromWindow..." + ((RecommendBookInfo)item).getBookName());
            RecommendBookInfo book = (RecommendBookInfo)item;

        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clears the cover so a reused row does not show the previous book's image while the next
        // one loads.
        coverView.setImageDrawable(null);

    }

    @Override
    public void bind(Object bean, int position) {
        super.bind(bean, position);
        DebugLogUtil.debug("HistoryHolder", "qwertyuiop");
        // Each bind builds a new rounded-corner transform, applied to both the remote cover and
        // the placeholder.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 1));
        // Other bean types leave the views as the previous bind left them.
        if (bean instanceof RecommendBookInfo) {
            RecommendBookInfo news = (RecommendBookInfo) bean;
            DebugLogUtil.debug("HistoryHolder", "   news:   " + news);
            titleView.setText(news.getBookName());
            chapterView.setText("阅读到："+news.getCurrentChapterName());
            timeView.setText("上次阅读时间："+DateUtils2.formatMinute(news.getLastReadTime()));
            if (!TextUtils.isEmpty(news.getBookImgUrl())) {
                // Glide.with on the application context ties the request to the application's
                // lifecycle rather than to a screen; if the load fails, the placeholder cover is
                // shown.
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(news.getBookImgUrl())
                        .error(com.smart.app.jiudianjiu.xin.overMillionNovel.R.drawable.img_fengmian)
                        .apply(options).into(coverView);
            } else {
                // With no cover URL, the placeholder is loaded directly with the same rounding.
                Glide.with(MyApplication.getInstance().getApplicationContext())
                        .load(com.smart.app.jiudianjiu.xin.overMillionNovel.R.drawable.img_fengmian)
                        .apply(options).into(coverView);
            }
            // Clicking the row only writes a debug log.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLogUtil.debug("HistoryHolder", "   news:  onClick ");
                }
            });

        }
    }
}
