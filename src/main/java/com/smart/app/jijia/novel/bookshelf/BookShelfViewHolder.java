/*
 * Shows a RecommendBookInfo as a bookshelf row of type 9: a thickened title, a rounded cover with
 * a placeholder, and a read percentage. Each bind also reports an exposure under "SHELF" and
 * installs a click handler that reports a click for whatever item the holder holds at the moment
 * of the tap. Items of other types leave the views untouched.
 */
package com.smart.app.jijia.novel.bookshelf;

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
import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.system.advertisement.R;

import java.math.BigDecimal;

import recommend.RecommendReporter;

public class BookShelfViewHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView progressView;
    private TextView titleView;

    public BookShelfViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        this.type=9;
        titleView = itemView.findViewById(R.id.tv_title);
        // FILL_AND_STROKE with a 0.7 stroke width thickens the glyphs, giving a bold look without
        // a bold typeface.
        TextPaint paint = titleView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        // The title id comes from the advertisement library's R, while the cover and progress ids
        // use the app's R, named in full.
        coverView = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.img_active);
        progressView = itemView.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.novel_progress);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clearing the image keeps a reused holder from showing the previous book's cover while
        // the next load runs.
        coverView.setImageDrawable(null);
    }
    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        RequestOptions requestOptions = new RequestOptions()

                .transform(new GlideRoundTransform(context, 3));

        if (item instanceof RecommendBookInfo) {
            RecommendBookInfo bookInfo = (RecommendBookInfo) item;

            titleView.setText(bookInfo.getBookName());

            String imageUrl = bookInfo.getBookImgUrl();
            DebugLogUtil.debug("InfoStreamViewHolder", "imageUrl=" + imageUrl);
            if (!TextUtils.isEmpty(imageUrl)){
                Glide
                        .with(context)
                        .load(imageUrl)
                        .error(com.smart.app.jiudianjiu.xin.overMillionNovel.R.drawable.img_fengmian)
                        .apply(requestOptions)
                        .into(coverView);
            }
            else{

                // Loading the placeholder through the application context ties that Glide request
                // to the application's lifecycle instead of the holder's context.
                Glide
                        .with(MyApplication.getInstance().getApplicationContext())
                        .load(com.smart.app.jiudianjiu.xin.overMillionNovel.R.drawable.img_fengmian)
                        .apply(requestOptions)
                        .into(coverView);
            }

            float progress = bookInfo.getProgress();
            // Negative progress clears the text, so a reused holder does not keep its old text. For
            // example, 0.4567 shows "已读45.7%".
            if (progress >= 0) {
                float f = progress * 100;
                float f1 = new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                DebugLogUtil.debug("InfoStreamViewHolder", "progress...f1=" + f1);
                progressView.setText("已读" + Float.toString(f1) + "%");
            } else {
                progressView.setText("");
            }
            // The handler reads this.item when tapped rather than capturing bookInfo, so it
            // reports the item bound most recently; each bind replaces the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendBookInfo recommendBookInfo = (RecommendBookInfo) BookShelfViewHolder.this.item;
                    RecommendReporter.getInstance().reportClick(context, (RecommendBookInfo) BookShelfViewHolder.this.item, "SHELF");
                }
            });
            RecommendBookInfo recommendBookInfo = (RecommendBookInfo) this.item;


            // The exposure is reported on every bind of a RecommendBookInfo, including each time a
            // reused holder is bound again.
            RecommendReporter.getInstance().reportExpose(context,bookInfo, "SHELF");
        }
    }
}
