package app.cache;

import io.rx_cache2.internal.Record;
import io.rx_cache2.internal.cache.memory.apache.ReferenceMap;
import io.rx_cache2.internal.Memory;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RecordMemoryCache implements Memory {
    private final Map<String, Record> cache = Collections.synchronizedMap(new ReferenceMap<>());

    // Removes every record while holding the map's lock
    @Override
    public void evictAll() {
        Set<String> set = cache.keySet();
        synchronized (cache) {
            Iterator<String> iter = set.iterator();
            while (iter.hasNext()) {
                iter.next();
                iter.remove();
            }
        }
    }

    // Removes the record stored under the key
    @Override
    public void evict(String key) {
        cache.remove(key);
    }

    // Stores the record under the key
    @Override
    public void put(String key, Record value) {
        cache.put(key, value);
    }

    // Returns the record stored under the key, or null
    @Override
    public Record getIfPresent(String key) {
        return cache.get(key);
    }

    @Override
    public Set<String> keySet() {
        return cache.keySet();
    }
}
