// Stand-in for MVPArms (me.jessyan:arms) integration.cache.Cache: a bounded key-value cache of a
// screen or of the app, and the Factory that makes one per CacheType.
package com.jess.arms.integration.cache;

import java.util.Set;

public interface Cache<K, V> {
    interface Factory {
        Cache build(CacheType type);
    }

    int size();

    int getMaxSize();

    V get(K key);

    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();
}
