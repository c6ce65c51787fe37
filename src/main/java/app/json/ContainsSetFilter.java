/*
 * Set filter that matches by exact membership: a value matches when the inherited values set holds
 * it, and containsIn checks whichever set it is given.
 */
package app.json;

import java.util.HashMap;
import java.util.HashSet;

public class ContainsSetFilter extends SetFilter {

    public ContainsSetFilter(HashSet<String> set, HashMap<String, HashSet<String>> map) {
        super(set, map);
    }

    @Override
    public boolean matches(String value) {
        return values.contains(value);
    }

    @Override
    public boolean containsIn(HashSet<String> set, String value) {
        return set.contains(value);
    }
}
