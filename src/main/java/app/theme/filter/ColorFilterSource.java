/*
 * An e_2 implementation whose a method ignores its argument and always returns the filter given to
 * the constructor.
 */
package app.theme.filter;

import android.graphics.ColorFilter;

import ge.b;
import ge.e_2;

public final class ColorFilterSource implements e_2 {
    public final ColorFilter filter;

    public ColorFilterSource(ColorFilter filter) {
        this.filter = filter;
    }

    @Override
    public Object a(b input) {
        return filter;
    }
}
