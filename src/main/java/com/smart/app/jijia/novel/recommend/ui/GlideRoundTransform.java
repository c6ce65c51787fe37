/*
 * A Glide bitmap transformation that first scales the image with CenterInside and then redraws the
 * result into a same-sized ARGB_8888 bitmap whose corners are rounded by the configured radius.
 * The radius is given in dp and converted to pixels once, in the constructor.
 */
package com.smart.app.jijia.novel.recommend.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

import java.security.MessageDigest;

import app.util.DisplayUtil;

/**
 * 图片圆角处理
 *
 */
public class GlideRoundTransform extends CenterInside {

    private float radius = 10f;

    public GlideRoundTransform(@NonNull Context context) {
        // The default radius is 10 dp.
        this(context, 10);
    }

    public GlideRoundTransform(@NonNull Context context, int dpRadius) {
        //dp转化Int
        radius = DisplayUtil.dp2px(context,dpRadius);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap of matching size when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source pixels inside the rounded rectangle; the corners
        // outside it are not drawn.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterInside runs first, so the rounding follows the scaled bitmap's own bounds, not the
        // requested output size.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
