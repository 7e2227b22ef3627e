package app.rxcache;

import app.migration.CacheRecordInfo;

import io.reactivex.Observable;
import io.rx_cache2.internal.Persistence;

import java.util.List;

/**
 * Writes the current cache version back to the cache after a successful migration.
 * The version is set to the highest version found among the provided cache record info providers.
 */
final class CacheVersionWriter extends BaseCacheOperation {

  private List providers;

  public CacheVersionWriter(final Persistence cache) {
    super(cache);
  }

  CacheVersionWriter setProviders(final List providers) {
    this.providers = providers;
    return this;
  }

  /**
   * Writes the latest version number to the cache.
   *
   * @return Observable emitting {@code 1}
   */
  Observable writeVersion() {
    // With no providers nothing is saved, and the previously stored version stays.
    if (providers == null || providers.isEmpty()) {
      return Observable.just(1);
    }

    // This assumes the providers are sorted ascending by version, which VersionFilter does in
    // place, so the last one carries the highest version.
    final CacheRecordInfo lastInfo = (CacheRecordInfo) providers.get(providers.size() - 1);
    // Uses the same key that CacheVersionReader reads.
    cache.save(
        "key_cache_version",
        lastInfo.getVersion(),
        false,
        null);

    return Observable.just(1);
  }
}
