package app.target;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap.
 */
public interface BitmapTarget {
    void setBitmap(Bitmap bitmap);
}
