// Stand-in for RxCache 2's copy of Apache Commons ReferenceMap (default: hard keys, soft values):
// a map whose values the garbage collector may reclaim when memory runs short; reclaimed entries
// drop out of the map.
package io.rx_cache2.internal.cache.memory.apache;

import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ReferenceMap<K, V> extends AbstractMap<K, V> {

    private final HashMap<K, SoftReference<V>> map = new HashMap<>();

    private void purge() {
        map.values().removeIf(ref -> ref.get() == null);
    }

    @Override
    public V put(K key, V value) {
        purge();
        // Null keys and values are accepted here, unlike Apache's ReferenceMap, which throws
        // NullPointerException; a null value counts as reclaimed and is purged on the next put.
        SoftReference<V> old = map.put(key, new SoftReference<>(value));
        return old == null ? null : old.get();
    }

    @Override
    public V get(Object key) {
        SoftReference<V> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public V remove(Object key) {
        SoftReference<V> old = map.remove(key);
        return old == null ? null : old.get();
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public void clear() {
        map.clear();
    }

    /** The live entries; removing through the set or its iterator removes from the map. */
    @Override
    public Set<Entry<K, V>> entrySet() {
        purge();
        // The set is a snapshot, unlike Apache's live entry view: later puts and reclaims don't
        // show, and setValue on an entry throws.
        Set<Entry<K, V>> entries = new LinkedHashSet<>();
        for (Map.Entry<K, SoftReference<V>> e : map.entrySet()) {
            V value = e.getValue().get();
            if (value != null) {
                entries.add(new SimpleImmutableEntry<>(e.getKey(), value));
            }
        }
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                Iterator<Entry<K, V>> it = entries.iterator();
                return new Iterator<Entry<K, V>>() {
                    private Entry<K, V> current;

                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Entry<K, V> next() {
                        current = it.next();
                        return current;
                    }

                    @Override
                    public void remove() {
                        it.remove();
                        map.remove(current.getKey());
                    }
                };
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
