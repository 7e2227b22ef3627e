package app.cache;

import io.rx_cache2.internal.Record;
import io.rx_cache2.internal.cache.memory.apache.g_2;
import io.rx_cache2.internal.d_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class RecordMemoryCache implements d_2 {
    private final Map<String, Record> cache = Collections.synchronizedMap(new g_2());

    // Removes every record while holding the map's lock
    @Override
    public void a() {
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
    public void b(String key) {
        cache.remove(key);
    }

    // Stores the record under the key
    @Override
    public void c(String key, Record value) {
        cache.put(key, value);
    }

    // Returns the record stored under the key, or null
    @Override
    public Record d(String key) {
        return cache.get(key);
    }

    @Override
    public Set<String> keySet() {
        return cache.keySet();
    }
}
