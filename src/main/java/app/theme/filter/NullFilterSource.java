/*
 * An e_2 implementation whose a method returns null for every input.
 */
package app.theme.filter;

import ge.b;
import ge.e_2;

public final class NullFilterSource implements e_2 {

    @Override
    public Object a(b input) {
        return null;
    }
}
