package app.rxcache;

import io.reactivex.Observable;
import io.rx_cache2.internal.Persistence;
import io.rx_cache2.internal.Record;

import java.util.List;

/**
 * Evicts cache entries whose stored data class name matches one of the given data classes.
 */
public final class CacheEvictor {

  private final Persistence repository;
  private final String key;

  private List dataClasses;

  public CacheEvictor(final Persistence repository, final String key) {
    this.repository = repository;
    this.key = key;
  }

  /**
   * Evicts cache entries whose data class name matches one of the given data classes.
   *
   * @return an emission of {@code 1} when the eviction pass completes
   */
  public Observable clearMismatched() {
    // setDataClasses must be called first. An empty list evicts nothing.
    if (dataClasses.isEmpty()) {
      return Observable.just(1);
    }

    final List<String> keys = repository.allKeys();
    for (String cacheKey : keys) {
      Record rec = repository.retrieveRecord(cacheKey, false, key);

      // Retries with the flag set, so a record stored under either mode is checked.
      if (rec == null) {
        rec = repository.retrieveRecord(cacheKey, true, key);
      }

      if (matchesDataClass(rec)) {
        repository.evict(cacheKey);
      }
    }

    // Emits 1 however many entries were evicted, and only to drive the next step of the chain.
    return Observable.just(1);
  }

  public CacheEvictor setDataClasses(final List dataClasses) {
    this.dataClasses = dataClasses;
    return this;
  }

  private boolean matchesDataClass(final Record rec) {
    final String dataClassName = rec.getDataClassName();
    for (Class<?> dataClass : (List<Class<?>>) dataClasses) {
      // Classes are compared by name, so the match does not depend on Class identity.
      if (dataClass.getName().equals(dataClassName)) {
        return true;
      }
    }
    return false;
  }
}
