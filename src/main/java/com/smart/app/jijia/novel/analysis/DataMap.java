/*
 * A HashMap of string pairs whose chained put helpers turn int, long and boolean values into their
 * decimal or true/false text.
 */
package com.smart.app.jijia.novel.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {


    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putInt(String key, int value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putLong(String key, long value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        // A null value is stored as the text "null", never as a Java null.
        this.put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        this.put(key, String.valueOf(value));
        return this;
    }
}
