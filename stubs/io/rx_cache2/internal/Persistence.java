// Stand-in for RxCache 2 (com.github.VictorAlbertos.RxCache) internal.Persistence: where cached
// records are stored.
package io.rx_cache2.internal;

import java.util.List;

public interface Persistence {

    void save(String key, Object object, boolean isEncrypted, String encryptKey);

    void evict(String key);

    void evictAll();

    List<String> allKeys();

    <T> T retrieve(String key, Class<T> clazz, boolean isEncrypted, String encryptKey);

    <T> Record<T> retrieveRecord(String key, boolean isEncrypted, String encryptKey);
}
