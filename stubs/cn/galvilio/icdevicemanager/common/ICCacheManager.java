package cn.galvilio.icdevicemanager.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor scale SDK's ICCacheManager: values the SDK keeps while it runs (such as
 * its log folder), by key.
 */
public class ICCacheManager {
    private static final ICCacheManager INSTANCE = new ICCacheManager();

    private final Map<String, Object> values = new HashMap<>();

    public static ICCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** The value as text, or "" when there is none. */
    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }
}
