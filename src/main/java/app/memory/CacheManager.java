package app.memory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects kept in memory by key for the life of the process.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Null when nothing is kept under the key.
     */
    public Object get(String key) {
        return cache.get(key);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }
}
