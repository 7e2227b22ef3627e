package app.rxcache;

import io.reactivex.Observable;
import io.rx_cache2.internal.Persistence;

/**
 * Reads the persisted cache version stored in the cache under the well-known key.
 */
final class CacheVersionReader extends BaseCacheOperation {

  public CacheVersionReader(Persistence cache) {
    super(cache);
  }

  /**
   * Reads the cached version from the repo.
   *
   * @return Observable emitting the persisted version number, or 0 if none exists
   */
  Observable readVersion() {
    // A missing version reads as 0, so on first run every provider with a positive version counts
    // as newer.
    final Integer version = cache.retrieve("key_cache_version", Integer.class, false, null);
    return Observable.just(version == null ? 0 : version);
  }
}
