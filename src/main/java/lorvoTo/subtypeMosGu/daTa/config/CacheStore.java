/*
 * Keeps config values in one static map. Every method synchronizes on the class, so writes on one
 * thread are seen by reads on another, and get returns null for an unknown key.
 */
package lorvoTo.subtypeMosGu.daTa.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of config values, filled by AppUtils from the config file and server data.
 */
public class CacheStore {
    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized int size() {
        return values.size();
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }
}
