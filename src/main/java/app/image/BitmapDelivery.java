/*
 * Delivers a bitmap to its display target by calling setBitmap on the target.
 */
package app.image;

import android.graphics.Bitmap;

import app.target.BitmapTarget;

import reader.core.imaging.LoadOptions;

public final class BitmapDelivery {

    public void deliverBitmap(Bitmap bitmap, BitmapTarget target, LoadOptions options) {
        target.setBitmap(bitmap);
    }

}
