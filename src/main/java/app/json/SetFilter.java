package app.json;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A filter over a set of strings; subclasses decide how a value matches.
 */
public abstract class SetFilter {
    protected final HashSet<String> values;
    protected final HashMap<String, HashSet<String>> map;

    public SetFilter(HashSet<String> set, HashMap<String, HashSet<String>> map) {
        this.values = set;
        this.map = map;
    }

    public abstract boolean matches(String value);

    public abstract boolean containsIn(HashSet<String> set, String value);
}
