/*
 * Receives color assignments and color removals keyed by an integer index.
 */
package app.color;

import androidx.annotation.ColorInt;

public interface ColorListener {
    void setColorAt(int index, @ColorInt int color);

    void removeColorAt(int index);
}
