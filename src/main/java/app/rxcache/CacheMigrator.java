package app.rxcache;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.internal.Persistence;

import java.util.List;

/**
 * Orchestrates cache migration by chaining version reading, filtering, class collection,
 * evicting stale entries, and updating the cache version.
 *
 */
public final class CacheMigrator {

  private final CacheVersionReader versionReader;
  private final VersionFilter versionFilter;
  private final CacheEvictor evictor;
  private final CacheVersionWriter versionWriter;
  /**
   * These helpers keep state between calls and are reconfigured on every migrate, so overlapping
   * migrations on one instance share that state.
   */
  private final DataClassCollector collector = new DataClassCollector();

  private final List dataClasses;

  /**
   * Creates a CacheMigrator instance.
   *
   * @param cache the cache repository
   * @param dataClasses the cache record info list from providers
   * @param key the key used when retrieving records
   */
  public CacheMigrator(
      final Persistence cache,
      final List dataClasses,
      final String key) {
    this.versionReader = new CacheVersionReader(cache);
    this.versionFilter = new VersionFilter();
    this.dataClasses = dataClasses;
    this.versionWriter = new CacheVersionWriter(cache);
    this.evictor = new CacheEvictor(cache, key);
  }

  /**
   * Orchestrates the migration process by chaining cache version reading, filtering,
   * class collection, eviction, and writing the new version.
   *
   * @return Observable stream containing the final migration result
   */
  public Observable migrate() {
    // The steps must run in this order. The stored version picks which providers are new, their
    // classes decide what to evict, and the version is written last, so an error in an earlier
    // step leaves the old version stored.
    return versionReader
        .readVersion()
        .flatMap(
            new Function<Integer, ObservableSource>() {
              @Override
              public ObservableSource apply(final Integer cachedVersion) {
                // This sorts dataClasses itself in place, in ascending version order, before
                // filtering.
                return versionFilter.configure(cachedVersion, dataClasses).filterAboveMinVersion();
              }
            }
        )
        .flatMap(
            new Function<List, ObservableSource>() {
              @Override
              public ObservableSource apply(final List filteredInfos) {
                return collector.setProviders(filteredInfos).collectClasses();
              }
            }
        )
        .flatMap(
            new Function<List, ObservableSource>() {
              @Override
              public ObservableSource apply(final List collectedClasses) {
                return evictor.setDataClasses(collectedClasses).clearMismatched();
              }
            }
        )
        .flatMap(
            new Function<Integer, ObservableSource>() {
              @Override
              public ObservableSource apply(final Integer value) {
                // The full provider list is passed, not the filtered one. Because the filter step
                // already sorted it, its last entry holds the highest version. The version is
                // written even when nothing was filtered.
                return versionWriter.setProviders(dataClasses).writeVersion();
              }
            }
        );
  }
}
